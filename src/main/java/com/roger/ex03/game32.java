/*
 * Runs an interactive showcase screen whose current page is held in m_Page. onTouchEvent first
 * passes each touch to that page's handler and then checks the page-switch icons and the slide-in
 * menu. Action advances timers and page state machines once per tick, and PaintView draws the
 * current page's layers and then the menu. The three methods share fields such as movpage_s, the
 * page status codes and start times taken from System.currentTimeMillis: the touch handlers mostly
 * set flags and stamps, and Action and PaintView turn them into motion. The init methods read
 * layer geometry from JPA and reset a page, and the first PaintView call starts the menu's opening
 * slide.
 */
package com.roger.ex03;

import android.graphics.Canvas;
import android.view.MotionEvent;

import com.VELTANIX.VELTANIX;
import com.VELTANIX.Gamenode;
import com.VELTANIX.R;
import com.VELTANIX.JavaPhoneAnimation;

public class game32 implements Gamenode {

	/**
	 * Cross-fade level on page 3. PaintView adds 0.01 per frame, passes at most 1 to setlight, and
	 * resets to 0 once it reaches 2.0, so each cycle is about 100 frames of fading followed by
	 * about 100 frames holding the new image.
	 */
	public float ALPHA;
	public int OverType;

	int FRAME_WIDTH = 0;
	int FRAME_HEIGHT = 0;
	JavaPhoneAnimation JPA = null;
	/**
	 * Touch handlers set this to 3 when a touch hits a control, and ACTION_UP sets it back to 0.
	 * Action skips the page-1 preload while it is nonzero, unless b_LoadImg is set.
	 */
	public int movpage_s = 0; // 0=無效果 1=從東推來 2.從西推來

	boolean b_LoadImg = false; // 讀圖避免同時讀圖延遲點
	int LoadIngPicIndex = 0; // 每次照只讀一張
	int m_Page = 0;

	// 第一页参数
	int PagePushScrollRange = 0; // 第一页用来通控项目的滚动条的宽度
	int PagePushScrollX = 0; // 结束画面X
	int PagePushScrollUnitX = 0; // 每一节的单位长度
	/**
	 * Always clamped to 0..4 in Page1Touch, which gives five stops. The progress frame drawn is
	 * this index plus 1.
	 */
	int PagePushScrollIndex = 0; // 目前停留在第几格
	/**
	 * X of the slider handle layer, read in initPage1. The step boundaries in Page1Touch are
	 * measured from this value.
	 */
	int PagePushScrollStartX = 0; // 在开始按压画面的时，真正的滚动条的长度
	boolean b_PagePushScroll = false;
	
	boolean[] b_PagePushShowImg = new boolean[5];
    
	/**
	 * Wraps from 9999 to 0. Every modulus PaintView uses (5, 10, 50, 80, 100) divides 10000, so
	 * blink and frame timing stay even across the wrap.
	 */
	int TimeCount = 0; // 計時器0~9999
	int PageBigIndex = 0; // 满屏图的图档Index
	/**
	 * One row per page and one entry per layer. Each entry picks which PageMoveX slot offsets that
	 * layer horizontally. For pages 0, 4, 5 and 6, the row length is also the number of background
	 * layers drawn.
	 */
	int[][] ShowPicMoveType =  // 每一层图片应该怎样动
		{{0,1,2,3,3,3,2,2,2,2,2,2},//brush 1
				{0,3,3,3,2,2,2,2,2,2,2,2},//sb3 2
				{0,1,2,3,3,3,2,2,2,2,2,2,2},//worker 3
				{0,1,2,3,3,3,2,2,2,2,2,2,2,2,2,2},// task 4
				{0,1,2,3,3,3,2,2,2,2,2,2,2,2},// cook 5
				{0,1,2,3,3,3,2,2,2,2,2,2,2,2},// playy 6
				{0,1,2,3,3,3,2,2,2,2,2,2,2,2}};// three 7
	boolean b_PageD1Motion = false; // 第二页循环动画总时间
	public long PageD1HandTime =-1; // ;第二页循环动画手浮动总时间
	public int PageD1MotionStatus = 0; // 0=停留在进入动画 1=进入动画中 2.画面放在循环停留点
	public int PageD1HandY = 0; // 第二页开始录制手掌浮动的Y偏移量
	int PageD1PicIndex = 0; // 第二页录制动画应该显示的图档Index
	int PageD1PicNextIndex = 1; // 第二页录制动画应该显示的图档Index
	int PageD1TVMoveX = 0; // 第二页进入动画TV往右便宜的长度 0~173
	/**
	 * Pending image index on page 4, cycling 0, 1, 2. The displayed index, m_Page0ScreenPicIndex,
	 * catches up to it 100 ms after the release that advanced it, or at once on the next press.
	 */
	int m_Page0PicIndex = 0; // 第页 DVD影象和LOGO转动管理,为即将显示的图档Index从零~两
	int m_Page0ScreenPicIndex = 0; // 第0页 DVD影象和LOGO转动管理,为目前萤幕显示的图档Index
	boolean b_Page0Touch = false; // 第0页是否处属按压状态
	long m_Page0StartTime = 0; // 转动动画播完的时间只允许画面停留100ms，才进行替换图
	boolean b_ShowRunning = false; // 正在播放的时间轴
	boolean b_Running = false; // 启动轣幕动画
	/**
	 * Frame numbers for the two progress bars on page 5. While b_Running is set, [0] rises every
	 * 10 ticks and stops the run when it reaches 4, and [1] rises every 100 ticks.
	 */
	int[] BarIndex = new int[2]; // 萤幕的ICON0=左边,1=右边
	/**
	 * Set in initRunning: [0] and [1] are the position of bar layer 5, and [3] is the vertical gap
	 * down to the second bar.
	 */
	short[] BarXY = new short[4]; // ICON0="bar"X,0=左边,1=右边,右边的图与坐标才换行|"bar"切割的Y,2=Frame尺寸的宽,3=frame尺寸的高
	/**
	 * Stays 0 until the page-5 button is pressed. It then steps 1, 2, 3 once every 50 ticks, after
	 * which the running timeline starts.
	 */
	int m_PushUsbIndex = 0; // 当前USB送入PUSH图档Index, 0-DVD影象 1-秀出addusb的画面
	
	
	
	/**
	 * Transitions in the shown code: 0 to 1 when a disc is grabbed, 1 to 2 when it is dropped on
	 * the drive, 2 to 3 when the tray slide finishes, 3 or higher to 5 on the stop switch, and 5
	 * to 6 when the tray is back. Releasing a disc early jumps from 1 to 6. In state 6 Action
	 * calls initPage6, which returns to 0.
	 */
	int m_Page1DvDStatus = 0;	// 0:未激活 1:按下装载CD未完成 2:装载CD状态 3:播放状态 4:换曲按下或关机按下   5:退片按下  6退片中
	/**
	 * Taken from entries 2, 3, 6 and 7 of the drive layer's data. [2] is also the distance the
	 * tray travels in Action.
	 */
	short[] Page1DvDRange = new short[4];	//0:X 1:Y,2:W,3:H
	/**
	 * Tray offset, moved in 6-pixel steps between 0 and Page1DvDRange[2]. PaintView subtracts it
	 * from the tray's x.
	 */
	int Page1RomX = 0;
	int Page1DragIndex = 0;	// 0 =音效 1:Theater 注意:这个Index会依据已开启的项目而变动--鼓励器
	boolean[] b_Page1DragCD = new boolean[2];
	boolean b_DragCD = false;
	long Page1CDReturnTime =0;	//用来记录光碟片拖拉时，松开时开始播放的时间
	/**
	 * Rows 0 and 1 are the rest offsets of disc 0 and disc 1, each the difference between the disc
	 * layer and its drag layer. Row 2 is the drive position, where an ejected disc starts its
	 * return.
	 */
	short[][] Page1CDXY=new short[3][2];
	public int Page1VideoPauseTime=-1;
	
	/**
	 * Start point of the return slide in state 6: either the drive position or the point where the
	 * finger let go.
	 */
	int[] Page1DragCDXY = new int[2];
	// PageD3 参数-----开始

	int MusicPicIndex = 0;
	// PageD3 参数-----结束

	boolean b_Page1Touch = false; // CD是否已拖到光碟机上

	// ---------------------以上为各页面所需参数

	// 以下为在物件动画参数

	boolean b_Menu2ON = false; // ICON2是否打开
	/**
	 * The open and close flags are never both set by the touch code, and Action runs only one of
	 * the two animations per tick, checking the open one first.
	 */
	boolean b_Menu2OnMotion = false; // ICON2打开动画中
	boolean b_Menu2OffMotion = false; // ICON2关闭动画中
	int m_Menu2X=0; //ICON2移包的长度
	int m_Menu2Range=143;	//ICON 2 移动的范围
	long Menu2Time=0;	//ICON 2 移动的时间
	
	boolean b_LoadPicOK=false;	//跳页后档图档
	boolean b_Menu2Init =true;	//ICON2初始档
	/**
	 * ex and ey hold the dragged disc position, first following the finger and then following the
	 * return slide in Action.
	 */
	float sx=0,sy=0,ex=0,ey=0;
	
	VELTANIX _me = null;
	
	/**
	 * initPage1, initRunning and initPage6 index into arrays returned by JPA.GetLayer, so those
	 * layers must already be available when the object is built. The screen starts on page 1 with
	 * the menu flagged closed.
	 */
	public game32(int w, int h, VELTANIX g,JavaPhoneAnimation ja) {
		FRAME_WIDTH = w;
		FRAME_HEIGHT = h;
		_me = g;
		JPA =ja;
		
		initPage1();
		initPageD1();
		initRunning();
		initPage6();
        b_Menu2ON=false;
		m_Page=1;
		m_PushUsbIndex = 0;
	}

	/**
	 * The page handler runs before the global checks below. A touch that switches pages therefore
	 * reaches the old page's handler first.
	 */
	public void onTouchEvent(MotionEvent e) {
		// 获取点击当下的xy数值
		float eventX = e.getX();
		float eventY = e.getY();
		
		
		
		switch(m_Page)
		{
		
		case 1:
			Page1Touch(e);
			break;
		case 2:
			Page2Touch(e);
			break;
		case 3:
			PageRecordTouch(e);
			break;
		case 4:
			Page4Touch(e);
			break;
		case 5:
			Page5Touch(e);
			break;
		case 6:
			Page6Touch(e);
			break; 

		} 
		
		switch (e.getAction()) { // 觸碰的各個相應動作
		case MotionEvent.ACTION_DOWN:
			_me._game.TouchClick = true;
				for(int i=0;i<6;i++)
				{
					
					// Icon layers 4 to 9 map to pages 1 to 6; for example, a hit on layer 6 (i =
					// 2) selects page 3. Only pages 1 and 6 are reset on entry, so the other pages
					// keep their state.
					if (_me._game.TouchSetCollision(eventX,eventY, 5, 11, 0, i+4,0,0))
					{
						movpage_s = 3;	//touch到icon,stop all animation
						_me.StopVideo();
						_me.StopMusic(); //stopall Music
						m_Page=i+1; //切換成功
					
						
						switch(m_Page)
						{
						case 1:
							initPage1();
							break;
						case 6:
							initPage6();
							break;
						default:
							break;
						}
					}
				}
			

			// The open is ignored while an opening slide is still running. The -200 start is
			// replaced by the Slide result on the next Action tick.
			if(!b_Menu2ON) //如果目前处于没有被打开的状况,另下一个触发
			{
				if (_me._game.TouchSetCollision(eventX,eventY, 5, 0, 0, 5,0,0) && !b_Menu2OnMotion)
				{
					b_Menu2ON=true;
					b_Menu2OnMotion=true;
					b_Menu2OffMotion=false;
					m_Menu2X=-200;//跳到框的负200
					Menu2Time=System.currentTimeMillis();
				}
			}
			else //如果目前ICON2处于被打开的状态,才去侦测按下ICON1的三个项目
			{
				
				if(_me._game.TouchSetCollision(eventX, eventY, 1, 2, 4,0, 0, 0) && !b_Menu2OffMotion)
				{
					//关闭取状函数按下
					b_Menu2OffMotion=true;
					b_Menu2OnMotion=false;
					Menu2Time=System.currentTimeMillis();
				}
				
				// Items 1, 3 and 4 are checked. Each sets a change request of i + 30, for example
				// item 4 gives 34, and stops any playing music and video.
				for(int i=1;i<=4;i++)
				{
					if(i!=2) //圖示中没有第二个项目
					{
						if(_me._game.TouchSetCollision(eventX, eventY, 1, 2, 1,i, 0, 0))
						{
							_me._game.m_ChangePage=i+30;
							_me._game.b_ChangePage=true;
							_me.StopMusic(); //stopall Music
							_me.StopVideo();
						}
						
					}
				}
			}
			
			break;
		case MotionEvent.ACTION_MOVE:

			break;
		case MotionEvent.ACTION_UP:

			movpage_s=0;
			
		break;
		}
	}

	/**
	 * Called once per tick. It advances TimeCount and the current page's timed state, then the
	 * menu slide, which runs on every page.
	 */
	public void Action() {// 旧档人物行动	

		TimeCount = (TimeCount + 1) < 10000 ? (TimeCount + 1) : 0;

		switch (m_Page) {
		case 1:
			// Loads at most one missing image in slots 234 to 238 per tick, because the loop
			// condition stops after the first load. If every slot is already filled, b_LoadImg is
			// cleared.
			if(!b_LoadImg && movpage_s !=0 ) break;
			
			boolean b_RpreLoadImg = false;
			for(int i=234;i<=238 && !b_RpreLoadImg;i++)
			{
				if(JPA._AndroidScene[i]==null)
				{
					JPA.LoadImage(i);
					b_RpreLoadImg = true;
				}
			}
			
			if(!b_RpreLoadImg)
			{
				b_LoadImg=false;
			}
			
			break;
			
		case 3:

			// Both values come from the same elapsed time over 800 ms, with ranges of 0 to 1000
			// for the hand and 0 to 173 for the TV. Once 800 ms have passed, state 2 switches
			// PaintView to the looping scene.
			if (b_PageD1Motion) {
				long elapsed = System.currentTimeMillis() - PageD1HandTime;
				PageD1HandY = (int) _me._game.Slide(elapsed, 0, 1000, 800, 0); // 录制时手掌浮动位移
				PageD1TVMoveX = (int) _me._game.Slide(elapsed, 0, 173, 800, 0); // 第二页进入动画TV移动位置
				if (elapsed >= 800) {
					PageD1MotionStatus = 2;
					b_PageD1Motion = false;
				}
			}

			break;
		case 4: // 第0页 DVD影象和LOGO转动管理
			// Delays the visible swap until at least 100 ms after the release stamp in Page4Touch.
			if ((m_Page0ScreenPicIndex != m_Page0PicIndex) && (System.currentTimeMillis() - m_Page0StartTime) > 100) {
				m_Page0ScreenPicIndex = m_Page0PicIndex;
			}

			break;
		case 5:

			break;
		case 6:
			
			// Example: with a range width of 120, Page1RomX goes 0, 6, ..., 120 over 20 ticks, and
			// on the 21st tick playback state 3 begins. Only disc 0 starts music here, because
			// disc 1's video was started when it was dropped.
			if(m_Page1DvDStatus ==2)
			{
				if(Page1RomX<Page1DvDRange[2])
				{
					Page1RomX +=6;
				}
				else
				{
					m_Page1DvDStatus =3;
					if(Page1DragIndex ==0)
					{
						_me.PlayMusic(1);
					}
				}
			}
			else if(m_Page1DvDStatus ==5)
			{
				if(Page1RomX>0) // 退片动画
				{
					Page1RomX -=6;
				}
				else
				{
					// The return slide starts from the drive position saved in initPage6.
					m_Page1DvDStatus =6;
					Page1CDReturnTime = System.currentTimeMillis();
					Page1DragCDXY[0] =Page1CDXY[2][0];
					Page1DragCDXY[1] =Page1CDXY[2][1];
				}
			}
			else if(m_Page1DvDStatus ==6) // cd退片时动画
			{
				// Chooses the return duration from the Manhattan distance. For example, |dx| = 150
				// and |dy| = 80 sum to 230, which is more than 200, so the slide takes 500 ms;
				// shorter distances take 200 ms.
				CDBackTime =( (Math.abs(Page1CDXY[Page1DragIndex][1]-Page1DragCDXY[1])+Math.abs(Page1CDXY[Page1DragIndex][0]-Page1DragCDXY[0]))>200) ? 500:200;
				
				long elapsed = System.currentTimeMillis() - Page1CDReturnTime;
				
				// Slides from the start point by the difference to the disc's rest offset over
				// CDBackTime. At the end, initPage6 resets the page, including the state, to 0.
				ex = (int)_me._game.Slide(elapsed, Page1DragCDXY[0], (Page1CDXY[Page1DragIndex][0]-Page1DragCDXY[0]), CDBackTime, 0); // 荧幕移动
				ey = (int)_me._game.Slide(elapsed, Page1DragCDXY[1], (Page1CDXY[Page1DragIndex][1]-Page1DragCDXY[1]), CDBackTime, 0); // 荧幕移动
				
				if(elapsed>=CDBackTime)
				{
					initPage6();
				}
			}

			break;

		}
		
		
		// Opening slides m_Menu2X from -143 to 0 over 800 ms. While b_Menu2Init is still set, the
		// first finished opening chains straight into a close, so the menu is shown once and then
		// hidden.
		if(b_Menu2ON)
		{
			if(b_Menu2OnMotion)
			{
				
				long elapsed = System.currentTimeMillis()-Menu2Time;
				
				m_Menu2X = (int)_me._game.Slide(elapsed, -m_Menu2Range, m_Menu2Range, 800, 0);
				
				if(elapsed>=800)
				{
					b_Menu2OnMotion=false;
					m_Menu2X=0;
					
					if(b_Menu2Init)
					{
						b_Menu2OffMotion=true;
						b_Menu2OnMotion=false;
						Menu2Time=System.currentTimeMillis();
						b_Menu2Init=false;
					}
				}
				
			}
			else if(b_Menu2OffMotion)
			{
				//关闭动画
				long elapsed = System.currentTimeMillis()-Menu2Time;
				
				// Closing slides from 0 to -143 over 800 ms, then clears b_Menu2ON so PaintView
				// stops drawing the menu.
				m_Menu2X = (int)_me._game.Slide(elapsed, 0, -m_Menu2Range, 800, 0);
				
				if(elapsed>=800)
				{
					b_Menu2OffMotion=false;
					b_Menu2ON=false;
					b_Menu2Init=false;
					m_Menu2X=0;
				}
				
			}
		}

	}

	/**
	 * Besides drawing, this advances ALPHA, the page-3 image indexes, BarIndex, m_PushUsbIndex and
	 * MusicPicIndex. Those animations therefore run per frame, not per Action tick.
	 */
	public void PaintView(Canvas g) {
		int i = 0;

		switch (m_Page) {
		case 0:

			for (i = 0; i < ShowPicMoveType[m_Page].length; i++) {
				JPA.DrawLayer(g, null, _me._game.PageMoveX[ShowPicMoveType[m_Page][i]], 0, 5, 10, 0, i);
			}

			break;
		case 1:

			for (i = 0; i < 10; i++) {
				JPA.DrawLayer(g, null, _me._game.PageMoveX[ShowPicMoveType[m_Page][i]], 0, 5, 11, 0, i);
			}

			// 显示进度条
			JPA.DrawFrame(g, null, _me._game.PageMoveX[1], 0, 5, 11, (PagePushScrollIndex+1));

			// The handle layer is shifted right by PagePushScrollX, which is the snapped stop
			// times the unit width.
			JPA.DrawLayer(g, null, _me._game.PageMoveX[3] + PagePushScrollX, 0, 5, 11, 0, 10);

			// ICON 2显示
			JPA.DrawLayer(g, null, _me._game.PageMoveX[3], 0, 5, 11, 0, 12);

			

			break;
		case 2:

			for (i = 0; i < 13; i++) {
				JPA.DrawLayer(g, null, _me._game.PageMoveX[ShowPicMoveType[m_Page][i]], 0, 5, 12, 0, i);// default's
																								
			}

			break;
		case 3:

			// Once the intro has finished (state 2), the background comes from group 14 and its
			// layer count from row 3. Before that, group 13 is drawn.
			if(PageD1MotionStatus==2)
			{
				for(i=0;i<ShowPicMoveType[3].length;i++)
				{
					JPA.DrawLayer(g, null, _me._game.PageMoveX[ShowPicMoveType[m_Page][i]], 0, 5, 14, 0, i);// default's
				}
			}
			else
			{
				for (i = 0; i < 14; i++) {
					JPA.DrawLayer(g, null, _me._game.PageMoveX[ShowPicMoveType[m_Page][i]], 0, 5, 13, 0, i);// default's
				}
			}

			// 进入动画的镜头与手
			JPA.DrawLayer(g, null, _me._game.PageMoveX[2], PageD1HandY, 5, 13, 1, 0);
			JPA.DrawLayer(g, null, _me._game.PageMoveX[3], PageD1HandY, 5, 13, 1, 1);

			// 画面停后
			if (PageD1MotionStatus == 2) 
			{
				//TV和LOGO显示抖动 
				JPA.DrawLayer(g, null, _me._game.PageMoveX[2], 0, 5, 14, 2, PageD1PicIndex);
				
				//渐变的图
				
				JPA.setlight(0, 0, 0, (ALPHA>1.0f?1:ALPHA)); // 亮度设定
				JPA.DrawLayer(g, null, _me._game.PageMoveX[2], 0, 5, 14, 2, PageD1PicNextIndex);
				JPA.Closelight();
				
				//渐变动画
				if(ALPHA<1.0f ) ALPHA+=0.01;
				else{
					ALPHA+=0.01;
					if(ALPHA>=2.0f)
					{
						// After a full fade the pair moves on modulo 3, and the two indexes stay
						// one apart: (0,1), then (1,2), then (2,0).
						PageD1PicIndex = (PageD1PicIndex+1)<3?(PageD1PicIndex+1):0;
						PageD1PicNextIndex = (PageD1PicNextIndex+1)<3?(PageD1PicNextIndex+1):0;
						ALPHA=0;
					}
				}
				
				
				
				JPA.DrawLayer(g, null, _me._game.PageMoveX[3], 0, 5, 14, 2, 3); //透明黑底
				JPA.DrawLayer(g, null, _me._game.PageMoveX[3], 0, 5, 14, 3, 0); //透明黑底
				
				// Shows the layer for ticks 41 to 79 of every 80, a blink of about half duty.
				if(TimeCount%80>40)
				{
					JPA.DrawLayer(g, null, _me._game.PageMoveX[2], 0, 5, 14, 1, 0);
				}
				
			}
			
			
			
			
			break;
			
		case 4:
			
			for(i=0;i<ShowPicMoveType[m_Page].length;i++)
			{
				JPA.DrawLayer(g, null, _me._game.PageMoveX[ShowPicMoveType[m_Page][i]], 0, 5, 15, 0, i);
			}
			
			// The pending and displayed indexes choose group 1 to 3 layers, so the new image can
			// appear under the old one before the swap.
			JPA.DrawLayer(g, null, _me._game.PageMoveX[4], 0, 5, 15, (m_Page0PicIndex+1), 0);
			JPA.DrawLayer(g, null, _me._game.PageMoveX[4], 0, 5, 15, (m_Page0ScreenPicIndex+1), 1);
			
			JPA.DrawLayer(g, null, _me._game.PageMoveX[3], 0, 5, 15, 0, 12); // default's
			
			
			
			break;

		case 5: 
			
			for(i=0;i<ShowPicMoveType[m_Page].length;i++)
			{
				JPA.DrawLayer(g, null, _me._game.PageMoveX[ShowPicMoveType[m_Page][i]], 0, 5, 16, 0, i);
			}
			
			if(b_ShowRunning)
			{
				//paint running page
				if(b_Running)
				{
					//frame show
					if(TimeCount%10==0)
					{
						BarIndex[0]++;
						if(BarIndex[0]>=4)
						{
							BarIndex[0]=4;
							b_Running=false;
						} 
					}
					
					
					if(TimeCount%100==0) BarIndex[1]++;
					
					
					
				} 
				
				for (i = 0; i < 5; i++) { 
					JPA.DrawLayer(g, null, _me._game.PageMoveX[3], 0, 5, 16, 1, i);// default's
				}
				
				JPA.DrawFrame(g, null, _me._game.PageMoveX[3]+BarXY[0], BarXY[1], 5, 7, BarIndex[0]);
				JPA.DrawFrame(g, null, _me._game.PageMoveX[3]+BarXY[0], BarXY[1]+BarXY[3], 5, 7, BarIndex[1]);
				
			}
			
			// The frame drawn is m_PushUsbIndex + 1. Every 50 ticks the index goes 1, 2, 3, and
			// the next step starts the timeline instead; after that, b_ShowRunning stops further
			// changes.
			if(m_PushUsbIndex !=0) //按下usb之后的动画
			{
				JPA.DrawLayer(g, null, (_me._game.PageMoveX[2]), 0, 5,16, (m_PushUsbIndex+1), 0);
				
				//显示时间轴
				if(!b_ShowRunning && TimeCount%50==0)
				{
					if(m_PushUsbIndex+1<=3) //当图档还在帅的时候
					{
						m_PushUsbIndex++;
					}
					else{
						b_Running=true;
						b_ShowRunning=true;
					}
					
				}
			}
			
			
			
			break;
		case 6:
			
			// While disc 0 is playing and b_PlayMusic is set, the background is taken from group
			// 18 instead of 17. Layer 12 is drawn only in state 3.
			if(m_Page1DvDStatus ==3 && Page1DragIndex ==0 && _me.b_PlayMusic) //音效鼓结器部分
			{
				for(i=0;i<ShowPicMoveType[m_Page].length;i++) // CD片部分
				{
					if(i != 12 || m_Page1DvDStatus ==3)   JPA.DrawLayer(g, null, _me._game.PageMoveX[ShowPicMoveType[m_Page][i]], 0, 5, 18, 0, i);  //背景
					
					if(i==0 && !(m_Page1DvDStatus >=3 && m_Page1DvDStatus <5) )
					{
						// The tray is drawn only outside states 3 and 4, and it is clipped only
						// while it slides (states 2 and 5). The clip y passed is FRAME_HEIGHT
						// minus y minus h; for example, 480 - 100 - 50 = 330.
						if(m_Page1DvDStatus ==2 || m_Page1DvDStatus ==5) JPA.setclip3d(Page1DvDRange[0],FRAME_HEIGHT -Page1DvDRange[1]-Page1DvDRange[3],Page1DvDRange[2],Page1DvDRange[3]);
						JPA.DrawLayer(g, null,_me._game.PageMoveX[1]-Page1RomX, 0, 5, 17, 1, 0); 
						if(m_Page1DvDStatus ==2 || m_Page1DvDStatus ==5) JPA.DrawLayer(g, null,_me._game.PageMoveX[1]-Page1RomX, 0, 5, 17, 1, Page1DragIndex+1);
						if(m_Page1DvDStatus ==2 || m_Page1DvDStatus ==5)  JPA.closeclip3d();
					}
				}
				
				 
				
			}
			else
			{
				for(i=0;i<ShowPicMoveType[m_Page].length;i++) // CD片部分
				{
					if(i != 12 || m_Page1DvDStatus ==3)   JPA.DrawLayer(g, null, _me._game.PageMoveX[ShowPicMoveType[m_Page][i]], 0, 5, 17, 0, i);  //背景
					
					
					
					if(i==0 && !(m_Page1DvDStatus >=3 && m_Page1DvDStatus <5) )
					{
						if(m_Page1DvDStatus ==2 || m_Page1DvDStatus ==5) JPA.setclip3d(Page1DvDRange[0],FRAME_HEIGHT -Page1DvDRange[1]-Page1DvDRange[3],Page1DvDRange[2],Page1DvDRange[3]);
						JPA.DrawLayer(g, null,_me._game.PageMoveX[1]-Page1RomX, 0, 5, 17, 1, 0); 
						if(m_Page1DvDStatus ==2 || m_Page1DvDStatus ==5) JPA.DrawLayer(g, null,_me._game.PageMoveX[1]-Page1RomX, 0, 5, 17, 1, Page1DragIndex+1);
						if(m_Page1DvDStatus ==2 || m_Page1DvDStatus ==5)  JPA.closeclip3d();
					}
					
					 
					
				}
			}
			
			// A disc that was dragged is hidden from state 2 through 5. In state 1 or 6 its drag
			// image is drawn at ex and ey, and an undragged disc shows its three rest layers.
			if(b_Page1DragCD[0] && m_Page1DvDStatus >=2  && m_Page1DvDStatus <=5 )
			{
				
			}
			else
			{
				if(!b_Page1DragCD[0])
				{
					for ( i = 0; i < 3; i++)
					{
						JPA.DrawLayer(g, null,_me._game.PageMoveX[3], 0, 5, 17, 2, i); //红 黄 紫 3个圆圈CD片
					}
				}
				else
				{
					JPA.DrawLayer(g, null,(int) (_me._game.PageMoveX[1]+ex), (int)ey, 5, 17, 2, 3); //拖动的圈圈部分
				}
			}
			
			if(b_Page1DragCD[1] && m_Page1DvDStatus >=2  && m_Page1DvDStatus <=5 )
			{
				
			}
			else
			{
				if(!b_Page1DragCD[1])
				{
					for ( i = 0; i < 3; i++)
					{
						JPA.DrawLayer(g, null,_me._game.PageMoveX[3], 0, 5, 17, 3, i); //红 黄 紫 3个angel字样 CD片
					}
				}
				else
				{
					JPA.DrawLayer(g, null,( int)(_me._game.PageMoveX[1]+ex), (int)ey, 5, 17, 3, 3); //拖动的angel部分
				}
				
			}
			
			
			if(m_Page1DvDStatus ==3 && Page1DragIndex ==0 && _me.b_PlayMusic) //音效鼓结器部分
			{
				
				if(MusicPicIndex >0)
				{ 
					JPA.DrawLayer(g, null, _me._game.PageMoveX[2], 0, 5, 18, MusicPicIndex, 0); // 音波部分
				}
				
				// MusicPicIndex cycles 0 to 3, changing every 5 frames; at 0 no wave layer is
				// drawn.
				if(TimeCount%5==0 )
				{
					MusicPicIndex =( (MusicPicIndex+1) > 3)?0:(MusicPicIndex+1);
				}
				
				
			}
			
			
			
			
			
			break;
			
		}
		
		// ICON 2显示
		if(b_Menu2ON)
		{
			
			
			JPA.DrawFrame(g, null, _me._game.PageMoveX[2]+m_Menu2X, 0, 1, 2, 1); //背景
			if(!b_Menu2OffMotion) JPA.DrawFrame(g, null, _me._game.PageMoveX[2]+m_Menu2X, 0, 1, 2, 4); //flag的图,一定要出现在动画结束以后
		}
		
		// Runs only on the first paint. It opens the menu, which together with b_Menu2Init gives
		// the show-then-hide sequence in Action.
		if(!b_LoadPicOK)
		{
			b_LoadPicOK=true; 
			b_Menu2OnMotion=true;
			b_Menu2OffMotion=false;
			Menu2Time=System.currentTimeMillis();
			m_Menu2X=-200;
			b_Menu2ON=true;
		}
	}
	
	
	/**
	 * Set again in Action for each state-6 tick from the return distance.
	 */
	int CDBackTime = 500;
	
	/**
	 * Only a single-finger gesture that starts on the handle moves the slider.
	 */
	public void Page1Touch(MotionEvent e) {
		int pointNum = e.getPointerCount(); // 获取认知数
		float eventX = e.getX(0);
		float eventY = e.getY(0);

		switch (e.getAction()) {
		case MotionEvent.ACTION_DOWN:
			if (pointNum == 1) { // 必须只有一个手指触碰在营幕上
				_me._game.TouchClick = true;
				if (_me._game.TouchSetCollision(eventX, eventY, 5, 11, 0, 10,PagePushScrollX, 0)) {
					movpage_s = 3;
					b_PagePushScroll = true;
				}
			}
			break;
		case MotionEvent.ACTION_MOVE:
			if (pointNum == 1) { // 必须只有一个手指触碰在营幕上
				if (b_PagePushScroll) {

					// Moves at most one stop per move event. Example: with start 200, unit 50 and
					// index 1, the index rises when x reaches 300 and falls when x drops below
					// 250.
					if (eventX >= PagePushScrollStartX + (PagePushScrollUnitX * (PagePushScrollIndex+1))) // 大于下一格的时候
					{
						PagePushScrollIndex++;
					}
					else if (eventX < PagePushScrollStartX  + (PagePushScrollUnitX * (PagePushScrollIndex))) // 小于上一格的时候
					{
						PagePushScrollIndex--;
					}
					
					if(PagePushScrollIndex<0) PagePushScrollIndex=0;
					if(PagePushScrollIndex>4) PagePushScrollIndex=4;
					
					PagePushScrollX =(PagePushScrollUnitX * PagePushScrollIndex); // 结束的位置X
				}
			}
			break;
		case MotionEvent.ACTION_UP:
			if (pointNum == 1) { // 必须只有一个手指触碰在营幕上
				if (b_PagePushScroll) {

					if(PagePushScrollIndex<0) PagePushScrollIndex=0;
					if(PagePushScrollIndex>4) PagePushScrollIndex=4;
					
					PagePushScrollX =(PagePushScrollUnitX * PagePushScrollIndex);
				}
				b_PagePushScroll = false;
			}
			movpage_s=0;
			break;
		}
	}
	
	/**
	 * Example: layer 10 at x 200 and layer 11 at x 400 give a range of 200 and a unit of 50, so
	 * there are stops at offsets 0, 50, ..., 200. The division by 4 truncates, so the last stop
	 * can fall short of the range.
	 */
	public void initPage1()
	{
		PagePushScrollRange = 0;
		PagePushScrollX = 0;
		PagePushScrollUnitX = 0; // 每一节的单位长度
		PagePushScrollIndex = 0;
		b_PagePushScroll = false; // 初始化
		
		short[] temp = JPA.GetLayer(5, 11, 0, 10);
		short[] temp2 = JPA.GetLayer(5, 11, 0, 11);
		
		PagePushScrollRange = temp2[2] - temp[2]; //总范围就等于一个Darg区块的宽度
		PagePushScrollUnitX = (PagePushScrollRange / 4); // 每一节的单位长度

		PagePushScrollStartX = temp[2];
		PagePushScrollX = 0;
		b_PagePushScroll = false;
	}
	
	// 第三页的touch功能
	// 录制模式的Touch功能
	public void PageRecordTouch(MotionEvent e) {
		// 获取点击当下的xy数值
		float eventX = e.getX();
		float eventY = e.getY();

		switch (e.getAction()) { // 觸碰的各個相應動作
		case MotionEvent.ACTION_DOWN:
			// From the idle state, a hit on the hand layer starts the 800 ms intro timed in
			// Action. Once the intro has started, a hit on the group-3 layer resets the page
			// through initPageD1.
			if (PageD1MotionStatus == 0) {
				_me._game.TouchClick = true;
				if (_me._game.TouchSetCollision(eventX, eventY, 5, 13, 1, 1,0, 0)) {
					b_PageD1Motion = true;
					PageD1HandTime = System.currentTimeMillis();
					PageD1MotionStatus = 1;
					movpage_s = 3;
				}
			} else {
				if (_me._game.TouchSetCollision(eventX, eventY, 5, 14, 3, 0,0, 0)) {
					initPageD1();
				}
			}
			break;
		}
	}

	// 第二页的touch功能
	public void Page2Touch(MotionEvent e) {
		// 获取点击当下的xy数值
		float eventX = e.getX();
		float eventY = e.getY();

		switch (e.getAction()) { // 觸碰的各個相應動作
		case MotionEvent.ACTION_DOWN:

			break;
		}
	}

	// 录制页面动画的初始化
	public void initPageD1() {
		// Clearing b_PageD1Motion stops Action from moving the hand or TV. With state 0, PaintView
		// draws the intro scene again.
		PageD1TVMoveX = 0;
		b_PageD1Motion = false; // 第二页循环动画总时间
		PageD1MotionStatus = 0; // 0=停留在进入动画 1=进入动画中 2.画面放在循环停留点
		PageD1HandY = 0; // 第二页开始录制手掌浮动的Y偏移量
		PageD1PicIndex = 0; // 第二页录制动画应该显示的图档Index
		PageD1PicNextIndex = 1;
		ALPHA = 0;
	}

	//想象动画轴的初始化
	public void initRunning() {
		b_ShowRunning = false; // 正在播放的时间轴
		b_Running = false; // 启动轣幕动画
		BarIndex[0] = 0;
		BarIndex[1] = 0;
		//处理Araay资料
		short[] temp = JPA.GetLayer(5, 16, 1, 5);
		short[] temp2 = JPA.GetLayer(5, 16, 1, 6); // 左边和右边的图层与坐标
		BarXY[0] = temp[2];
		BarXY[1] = temp[3];
	 
		// Example: bar layers at y 300 and 340 give a gap of 40, and the second bar is drawn 40
		// below the first.
		BarXY[3] = (short)(temp2[3] - temp[3]);	// 两条Bar之间的Y间距
		
		m_PushUsbIndex = 0;
	}

	// 第4页的touch功能
	public void Page4Touch(MotionEvent e) {

		// 获取点击当下的xy数值
		float eventX = e.getX();
		float eventY = e.getY();

		switch (e.getAction()) { // 觸碰的各個相應動作
		case MotionEvent.ACTION_DOWN:
			// A press first completes any pending swap so the screen matches. The release then
			// advances the index modulo 3 and records the time Action waits on.
			if (!b_Page0Touch) // 尚未接受touch
			{
				if (m_Page0ScreenPicIndex != m_Page0PicIndex) {
					m_Page0ScreenPicIndex = m_Page0PicIndex;
				}

				// 触碰检查处理函数
				_me._game.TouchClick = true;
				if (_me._game.TouchSetCollision(eventX, eventY, 5, 15, 1, 0,0, 0)) { // 进入WebCam的按钮
					b_Page0Touch = true;
					movpage_s = 3;
				}

			}

			break;
		case MotionEvent.ACTION_UP:
			if (b_Page0Touch)
			{
				m_Page0StartTime = System.currentTimeMillis();
				m_Page0PicIndex = (m_Page0PicIndex + 1) < 3 ? (m_Page0PicIndex + 1) : 0; // Index加加
				b_Page0Touch = false;
			}
			break;
		}
	}
	
	// 第5页的touch功能
			public void Page5Touch(MotionEvent e) {
				
				// 获取点击当下的xy数值
				float eventX = e.getX();
				float eventY = e.getY();

			   	switch (e.getAction()) { // 觸碰的各個相應動作
				case MotionEvent.ACTION_DOWN:
					  // The same button layer starts the USB animation while the timeline is
					  // hidden, and acts as Back only after the bar run has ended.
					  if (!b_ShowRunning ) // 尚未接受touch
					  {
						  	_me._game.TouchClick = true;
						  	if (_me._game.TouchSetCollision(eventX, eventY, 5, 16, 0, 12,0, 0)) { // 进入的按钮
								m_PushUsbIndex=1; //从第一禎开始播放动画
								movpage_s = 3;
							}
					  }
					  else{
						  if(!b_Running)
						  {
							  	_me._game.TouchClick = true;
							  	if (_me._game.TouchSetCollision(eventX, eventY, 5, 16, 0, 12,0, 0)) { // 进入的按钮 Back按钮
							  		b_Running=false;
							  		b_ShowRunning =false;
							  		movpage_s = 3;
							  		initRunning();
								}
						  }
					  }
					
					
					
					
					break;
				case MotionEvent.ACTION_UP:
					
					if (b_Page0Touch)
					{
						m_Page0StartTime = System.currentTimeMillis();
						m_Page0PicIndex = (m_Page0PicIndex + 1) < 3 ? (m_Page0PicIndex + 1) : 0; // Index加加
						b_Page0Touch = false;
					}
					movpage_s=0;
					break;
				}
			}
			
			
			// 第6页的touch功能
						public void Page6Touch(MotionEvent e) {
							
							// 获取点击当下的xy数值
							float eventX = e.getX();
							float eventY = e.getY();

						   	switch (e.getAction()) { // 觸碰的各個相應動作
						   	
							case MotionEvent.ACTION_DOWN:
								// Every event is ignored while a disc is returning (state 6), so a
								// new drag cannot start mid-animation.
								if(m_Page1DvDStatus ==6) break;
								
								if(!b_DragCD && m_Page1DvDStatus ==0) // 如果还没有touch到 
								{
									_me._game.TouchClick = true;
									
									// Both discs are tested, disc 1 first. If both hit areas
									// contain the point, disc 0's values are the ones kept.
									for (int i = 1; i>=0 ; i--)
									{
										if(_me._game.TouchSetCollision(eventX, eventY, 5, 17, 2+i, 0,0, 0))
										{
											b_DragCD= true;
											Page1DragIndex = i;
											m_Page1DvDStatus = 1;
											b_Page1DragCD[Page1DragIndex] = true;
											ex = eventX;
											ey = eventY;
											movpage_s = 3;
										}
									}
								}
								else{
									if(m_Page1DvDStatus>=3) // 如果所有物件都已经touch到了牵成播放
									{
										_me._game.TouchClick = true;
										if(_me._game.TouchSetCollision(eventX, eventY, 5, 17, 0, 12,0, 0)) // 按下停止开关
										{
											
											m_Page1DvDStatus = 5;
											
											if(Page1DragIndex ==0)
											{
												_me.StopMusic();
											}
											else if(Page1DragIndex ==1)
											{
												_me.StopVideo();
											}
											
											movpage_s = 3;
										}
									}
								}
								break;
							case MotionEvent.ACTION_UP:
								if(m_Page1DvDStatus ==6) break;
								// Letting go before the disc reaches the drive starts the same
								// return slide as an eject, beginning at the finger position.
								if(m_Page1DvDStatus <2 && b_DragCD) // 移动时松开的状况
								{
									m_Page1DvDStatus =6; //与退片动画一样: 退片中
									Page1CDReturnTime = System.currentTimeMillis();
									Page1DragCDXY[0] = (int)eventX;
									Page1DragCDXY[1] = (int)eventY;
								}
								movpage_s = 0;
								if(m_Page1DvDStatus>=3 && m_Page1DvDStatus!=6) // 如果所有物件都已经touch到了牵成播放
								{
									_me._game.TouchClick = true;
									if(_me._game.TouchSetCollision(eventX, eventY, 5, 17, 0, 12,0, 0)) // 按下停止开关
									{
										m_Page1DvDStatus = 5;
										
										if(Page1DragIndex ==0)
										{
											_me.StopMusic();
										}
										else if(Page1DragIndex ==1)
										{
											_me.StopVideo();
										}
										
										movpage_s = 3;
									}
								}
								
								break;
								
							case MotionEvent.ACTION_MOVE:
								if(m_Page1DvDStatus ==6) break;
								ex = eventX;
								ey = eventY;
								// The drop is accepted once per drag, because b_Page1Touch stays
								// set until initPage6. Disc 1 starts its video at the moment of
								// the drop, and disc 0's music waits until the tray has finished.
								if(!b_Page1Touch && b_DragCD) // 表示已经Drag到Page1上面
								{
									_me._game.TouchClick = true;
									if (_me._game.TouchSetCollision(eventX, eventY, 5, 17, 1, 0,0, 0)) {
										movpage_s=3;
										b_Page1Touch = true;
										m_Page1DvDStatus =2; //开始进片 此圆圈拖曳会所有东西一起进片,没有硬将CD给切割掉
										Page1RomX = 0; //切换动画就伴随这个树植移动
										if(Page1DragIndex ==1)
										{
											PlayVideo();
										}
									}
								} 
								
								break;
						   	}
						}
			
			/**
			 * 播放视频档案
			 */
			public void PlayVideo()
			{
				// The URI is built from the package name and the raw resource id. b_Back chooses
				// between the two player calls, and both receive the same path and the argument 4.
				String MoviePath = "android.resource://" + _me.getPackageName() + "/"+R.raw.a6;
		    	if(_me.b_Back)
		    	{
		    		_me.playVideo2(MoviePath,4); //放在背景替换并显示 playVideo2
		    	}
		    	else
		    	{
		    		_me.playVideo1(MoviePath,4); //先播放fulles screen
		    	} 
			}
						
						
	/**
	 * Resets every page-6 field to state 0 and reloads the drive and disc positions from JPA. It
	 * is called on entering page 6 and at the end of each disc return.
	 */
	public void initPage6() { // 初始init化ASB演示
		short[] temp = JPA.GetLayer(5, 17, 1, 0);
		Page1DvDRange[0] = temp[2];
		Page1DvDRange[1] = temp[3];
		Page1DvDRange[2] = temp[6];
		Page1DvDRange[3] = temp[7];
		
		
		Page1RomX = 0;
		
		b_DragCD  = false;
		b_Page1DragCD[0] = false;
		b_Page1DragCD[1] = false;
		
		Page1DragIndex = 0;
		
		
		temp = JPA.GetLayer(5, 17, 2, 0);
		short[] temp2 = JPA.GetLayer(5, 17, 2, 3);
		
		// Example: a disc layer at x 300 with its drag layer at x 100 gives a rest offset of 200.
		Page1CDXY[0][0] = (short)(temp[2]-temp2[2]);
		Page1CDXY[0][1] = (short)(temp[3]-temp2[3]);
		
		temp = JPA.GetLayer(5, 17, 3, 0);
		temp2 = JPA.GetLayer(5, 17, 3, 3);
		
		Page1CDXY[1][0] = (short)(temp[2]-temp2[2]);
		Page1CDXY[1][1] = (short)(temp[3]-temp2[3]);
		
		
		temp = JPA.GetLayer(5, 17, 1, 0);
		Page1CDXY[2][0] = temp[2];
		Page1CDXY[2][1] = temp[3];
		
		
		b_Page1Touch = false;
		m_Page1DvDStatus = 0;
		Page1CDReturnTime =0; // 初始为0
		
		
		MusicPicIndex = 0;
		

	}
	
	
	
	/**
	 * Slide-direction flags: MoveS sets 2, MoveE sets 1, and MoveSE and MoveEE set 0, which lets
	 * the page-1 preload run again.
	 */
	public void MoveS() {
		movpage_s = 2;
	}

	public void MoveSE() {
		movpage_s = 0;
	}

	public void MoveE() {
		movpage_s = 1;
	}

	public void MoveEE() {
		movpage_s = 0;
	}

}
