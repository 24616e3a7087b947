/*
 * Drives one multi-page touch screen with a sliding side menu. onTouchEvent switches among five
 * pages through a row of tab hit areas, opens or closes the menu, and on a menu item tap asks the
 * shared game object for a page change and stops music and video. Action advances a frame counter
 * and moves the menu's x offset with Slide over 800 ms, using the flags and start time that the
 * touch handler and PaintView set. PaintView draws the current page's layers at offsets chosen
 * through ShowPicMoveType, then the menu frames, and its first call starts the menu's opening
 * slide.
 */
package com.roger.ex03;

import android.graphics.Canvas;
import android.view.MotionEvent;

import com.VELTANIX.VELTANIX;
import com.VELTANIX.Gamenode;
import com.VELTANIX.R;
import com.VELTANIX.JavaPhoneAnimation;

public class game34 implements Gamenode {
	int FRAME_WIDTH = 0;
	int FRAME_HEIGHT = 0;

	VELTANIX _me;
	JavaPhoneAnimation JPA = null;

	public int OverType;
	public int movpage_s = 0;
	
	boolean b_LoadImg = false;
	int LoadIngPicIndex = 0;
	int m_Page = 0;

	int PagePushScrollRange = 0;
	int PagePushScrollX = 0;
	int PagePushScrollUnitX = 0;
	int PagePushScrollIndex = 0;
	int PagePushScrollStartX = 0;
	boolean b_PagePushScroll = false;
	/**
	 * One flag per scroll step; the scroll index is clamped to 0..4 to match these five slots.
	 */
	boolean b_PagePushShowImg[] = new boolean[5];
	
	int TimeCount = 0;

	int PageBigIndex = 0;
	
	/**
	 * PageMoveX 索引，每頁每個圖層各一
	 */
	int ShowPicMoveType[][] = 
	{
		{0,1,2,3,3,3,2,2,2,2,2,2},
		{0,3,3,3,2,2,2,2,2,2,2,2},
		{0,1,2,3,3,3,2,2,2,2,2,2},
		{0,1,2,3,3,3,2,2,2,2,2,2},
		{0,1,2,3,3,3,2,2,2,2,2,2,2},
		{0,1,2,3,3,3,2,2,2,2,2,2,2},
	};

	
	int Page4Index = 0;

	boolean b_Menu2ON = false;
	boolean b_Menu2OnMotion = false;
	boolean b_Menu2OffMotion = false;
	int m_Menu2X = 0;
	/**
	 * Passed to Slide as the menu's travel in both directions.
	 */
	int m_Menu2Range = 143;
	long Menu2Time = 0;
	/**
	 * Stays false until the first PaintView, which then starts the opening slide once.
	 */
	boolean b_LoadPicOK = false;
	/**
	 * While true, a finished opening slide is at once followed by a closing slide, so the first
	 * appearance shows the menu and hides it again.
	 */
	boolean b_Menu2Init = true;

	public game34(int WIDTH, int HEIGHT, VELTANIX me,
			JavaPhoneAnimation _JPA) {
		FRAME_WIDTH = WIDTH;
		FRAME_HEIGHT = HEIGHT;
		_me = me;
		JPA = _JPA;
		// Page 1 is the start page, set on the last line of the constructor.
		initPage1();
		initPageD1();
		initPage6();
		

		b_Menu2ON = false;
		m_Page = 1;
	}

	public void onTouchEvent(MotionEvent event) {
		final int action = event.getAction();
		final float x = event.getX();
		final float y = event.getY();
		switch (m_Page) {
		// Page 4's own toggle runs before the shared handling, so a single down event can both
		// flip Page4Index and hit a tab or menu area.
		case 4:
			Page4Touch(event);
			break;
		}

		switch (action) {
		case MotionEvent.ACTION_DOWN:// 按下
			_me._game.TouchClick = true;
			
			
			// Tab i uses hit-area index i + 6 and opens page i + 1, so i = 0 selects page 1
			// through index 6 and i = 4 selects page 5 through index 10.
			for (int i = 0; i < 5; i++) 
			{
				if (_me._game.TouchSetCollision(x, y, 5, 26, 0, i + 6, 0, 0)) {
					movpage_s = 3;
					m_Page = i + 1;
					switch (m_Page) {
					case 1:
						initPage1();
						break;
					case 6:
						initPage6();
						break;
					}
					
					
				}
			}

			if(b_Menu2ON==false)
			{
				if(_me._game.TouchSetCollision(x, y, 5, 0, 0, 5, 0, 0))
				{
					if(b_Menu2OnMotion==false)
					{
					
					
						b_Menu2ON=true;
						
						
						b_Menu2OnMotion=true;						
						b_Menu2OffMotion=false;						
						// A start offset for the slide; Action replaces it with Slide's result on
						// its next call.
						m_Menu2X=-200;
						Menu2Time = System.currentTimeMillis();
						
					}
					
					
				}						
			}
			else
			{
				// The close test runs only while the menu is shown, so it cannot fire on a hidden
				// menu.
				if(_me._game.TouchSetCollision(x, y, 1, 2, 4, 0, 0, 0))
				{
					if(b_Menu2OffMotion==false)
					{
						b_Menu2OffMotion=true;
						
						b_Menu2OnMotion=false;						
						Menu2Time = System.currentTimeMillis();
						
					}
					
				}
				
				// Items 1 to 3 request page 31 to 33; item 4 is skipped and does nothing.
				for(int i=1;i<=4;i++)
				{
					if(i==4)
					{
						continue;
					}
					
					if(_me._game.TouchSetCollision(x, y, 1, 2, 3, i, 0, 0)) 
					{
						_me._game.m_ChangePage=30+i;
						_me._game.b_ChangePage=true;
						_me.StopMusic();
						_me.StopVideo();
					}
				}				
				
			}			
			
			
			
			break;
		case MotionEvent.ACTION_MOVE:// 拖曳

			break;
		case MotionEvent.ACTION_UP:// 放開
			movpage_s = 0;
			break;
		}
	}

	public void Action() {
	
		// Wraps the counter, so it stays in 0..9999: from 9999 the next value would be 10000, so
		// it resets to 0.
		TimeCount =(TimeCount + 1)<10000? TimeCount + 1 : 0;

		if(b_Menu2ON==true)
		{
			if (b_Menu2OnMotion == true) 
			{			
				long elapsed = System.currentTimeMillis() - Menu2Time;
				// The offset is recomputed from the elapsed time on every call, so the slide's
				// pace is set by the clock and not by how often Action runs.
				m_Menu2X = (int) _me._game.Slide(elapsed, -m_Menu2Range, m_Menu2Range, 800, 0);
	
				// After 800 ms the slide is finished and the offset is set to exactly 0, removing
				// any leftover from the last Slide value.
				if (elapsed >= 800) 
				{
					b_Menu2OnMotion = false;
					m_Menu2X = 0;
	
					if (b_Menu2Init == true) 
					{
						b_Menu2OffMotion = true;
						b_Menu2OnMotion = false;
	
						Menu2Time = System.currentTimeMillis();
	
						b_Menu2Init = false;
					}
				}
			} 
			else 
			{
				if (b_Menu2OffMotion == true) 
				{				
					long elapsed = System.currentTimeMillis() - Menu2Time;
		
					m_Menu2X = (int) _me._game.Slide(elapsed, 0, -m_Menu2Range, 800, 0);
				
					// When the closing slide ends the menu is hidden and the offset is reset, so
					// the next opening starts clean.
					if (elapsed >= 800) 
					{
						b_Menu2OffMotion = false;
						b_Menu2ON = false;
						b_Menu2Init = false;
						m_Menu2X = 0;
					}
				}
			}
		}
	}

	public void PaintView(Canvas g) 
	{
		switch (m_Page) 
		{
		case 0:

			// Each layer i is drawn at PageMoveX[ShowPicMoveType[page][i]]; for page 1, layer 1
			// reads entry 3 and so is drawn at PageMoveX[3].
			for (int i = 0; i < ShowPicMoveType[m_Page].length; i++) 
			{
				JPA.DrawLayer(g, null,_me._game.PageMoveX[ShowPicMoveType[m_Page][i]], 0, 5, 25,0, i);
			}
			
			break;
		case 1:
			
			for (int i = 0; i < ShowPicMoveType[m_Page].length; i++) 
			{
				JPA.DrawLayer(g, null, _me._game.PageMoveX[ShowPicMoveType[m_Page][i]],0, 5, 26, 0, i);
			}
			
			break;
		case 2:

			for (int i = 0; i < ShowPicMoveType[m_Page].length; i++) 
			{
				JPA.DrawLayer(g, null, _me._game.PageMoveX[ShowPicMoveType[m_Page][i]],0, 5, 27, 0, i);
			}			
			
			break;						
		case 3:
			for (int i = 0; i < ShowPicMoveType[m_Page].length; i++) 
			{
				JPA.DrawLayer(g, null, _me._game.PageMoveX[ShowPicMoveType[m_Page][i]],0, 5, 28, 0, i);
			}			
			
			break;
		case 4:
			
			// Page4Index picks between layer groups 0 and 1 of the same image set; Page4Touch
			// flips it.
			if(Page4Index==0)
			{
				for (int i = 0; i < ShowPicMoveType[m_Page].length; i++) 
				{
					JPA.DrawLayer(g, null, _me._game.PageMoveX[ShowPicMoveType[m_Page][i]],0, 5, 29, 0, i);
				}			
			}
			else
			{
				for (int i = 0; i < ShowPicMoveType[m_Page].length; i++) 
				{
					JPA.DrawLayer(g, null, _me._game.PageMoveX[ShowPicMoveType[m_Page][i]],0, 5, 29, 1, i);
				}			
			}
				
			
			break;				
		case 5:
			for (int i = 0; i < ShowPicMoveType[m_Page].length; i++) 
			{
				JPA.DrawLayer(g, null, _me._game.PageMoveX[ShowPicMoveType[m_Page][i]],0, 5, 30, 0, i);
			}			
			
			break;
		}

		if(b_Menu2ON==true)
		{
			
			// The menu sits at PageMoveX[2] plus the slide offset, so it moves with layers that
			// use entry 2 as well as with its own slide.
			JPA.DrawFrame(g, null, _me._game.PageMoveX[2] + m_Menu2X, 0, 1, 2,3);
			
			// The second menu frame is drawn only while the menu is not closing.
			if(b_Menu2OffMotion==false)
			{
				JPA.DrawFrame(g, null, _me._game.PageMoveX[2] + m_Menu2X, 0, 1, 2,4);
			}			
		}
		
		// Done after drawing, so the first frame shows no menu and the opening slide starts on the
		// next Action.
		if (b_LoadPicOK == false) 
		{
			b_LoadPicOK = true;
			
			b_Menu2OnMotion=true;						
			b_Menu2OffMotion=false;						
			Menu2Time = System.currentTimeMillis();			
			m_Menu2X=-200;							
			b_Menu2ON=true;			
		}

	}

	public void Page1Touch(MotionEvent event) // 頁面1
	{
		// 捕捉點的個數
		int count = event.getPointerCount();
		// 取第一點
		float x = event.getX(0);
		float y = event.getY(0);
		switch (event.getAction()) 
		{
			case MotionEvent.ACTION_DOWN:// 按下
				if (count == 1) {
					_me._game.TouchClick = true;
					if (_me._game.TouchSetCollision(x, y, 6, 2, 6, 0, PagePushScrollX, 0)) {
						movpage_s = 3;
						b_PagePushScroll = true;
					}
				}
				break;
			case MotionEvent.ACTION_MOVE:// 拖曳
		
				if (count == 1) {
					if (b_PagePushScroll == true) 
					{					
						// Moves at most one step per move event: forward once x passes the start
						// of the next step, back once x drops below the start of the current one.
						// With start 100, unit 50 and index 0, x = 160 passes 150, so the index
						// becomes 1 and the scroll offset becomes 50.
						if (x >= PagePushScrollStartX	+ (PagePushScrollUnitX * (PagePushScrollIndex + 1))) 
						{
							PagePushScrollIndex++;
						} 
						else
						{
							if (x < PagePushScrollStartX + (PagePushScrollUnitX * PagePushScrollIndex)) 
							{
								PagePushScrollIndex--;
							}
						}
						if (PagePushScrollIndex < 0) 
						{
							PagePushScrollIndex = 0;
						}
						if (PagePushScrollIndex > 4) {
							PagePushScrollIndex = 4;
						}
						PagePushScrollX = (PagePushScrollUnitX * PagePushScrollIndex);
					}

				}
				
				break;
			case MotionEvent.ACTION_UP:// 放開
				if (count == 1) 
				{
					// On release one more single-step test is applied with the same 0..4 clamp,
					// and the drag ends.
					if (b_PagePushScroll == true) {
						if (x <= PagePushScrollStartX
								- (PagePushScrollUnitX * (PagePushScrollIndex + 1))) {
							PagePushScrollIndex++;
						} else {
							if (x > PagePushScrollStartX
									- (PagePushScrollUnitX * PagePushScrollIndex)) {
								PagePushScrollIndex--;
							}
						}
						if (PagePushScrollIndex < 0) {
							PagePushScrollIndex = 0;
						}
						if (PagePushScrollIndex > 4) {
							PagePushScrollIndex = 4;
						}
						PagePushScrollX = (PagePushScrollUnitX * PagePushScrollIndex);
					}
					b_PagePushScroll = false;
				}
				
				movpage_s = 0;
				break;
		}
	}

	public void initPage1() {
	}

	public void PageRecordTouch(MotionEvent event)
	{
	}

	public void Page2Touch(MotionEvent event) // 頁面2
	{
	}

	public void initPageD1() {
	}

	public void Page4Touch(MotionEvent event) // 頁面4
	{
		// 捕捉點的個數
		int count = event.getPointerCount();
		// 取第一點
		float x = event.getX(0);
		float y = event.getY(0);
		switch (event.getAction()) 
		{
			case MotionEvent.ACTION_DOWN:// 按下
				if (count == 1) 
				{
					_me._game.TouchClick = true;
					
					// The same hit index 11 is tested in whichever layer group is shown, so each
					// tap flips between group 0 and group 1.
					if(Page4Index==0)
					{
						if (_me._game.TouchSetCollision(x, y, 5, 29, 0, 11, 0, 0)) 
						{
							Page4Index=1;
						}	
					}
					else
					{
						if (_me._game.TouchSetCollision(x, y, 5, 29, 1, 11, 0, 0)) 
						{
							Page4Index=0;
						}	
					}
					
				}
				break;
			case MotionEvent.ACTION_MOVE:// 拖曳
				break;
			case MotionEvent.ACTION_UP:// 放開
				break;
		}
	}

	public void Page5Touch(MotionEvent event) {
		event.getX();
		event.getY();
	}

	public void initPage6() {
	
	}

	public void Page6Touch(MotionEvent event) {
	}

	float sx = 0, sy = 0, ex = 0, ey = 0;

	public void PlayVideo() {
		
		// Builds an android.resource URI from the app package and the raw resource id, so the
		// video plays from the app's own resources.
		String MoviePath = "android.resource://" + _me.getPackageName()
				+ "/" + R.raw.inpro_avi;

		// b_Back picks which of the host's two playback methods is used.
		if (_me.b_Back) {
			_me.playVideo2(MoviePath, 1);
		} else {
			_me.playVideo1(MoviePath, 1);
		}
	}

	/**
	 * movpage_s codes used here: 2 for S moving, 1 for E moving, 3 for a touch-started move, and 0
	 * when none is in progress.
	 */
	public void MoveS() {
		//S移動
		movpage_s = 2;
	}
	public void MoveSE() {
		//S移動結束
		movpage_s = 0;
	}	
	public void MoveE() {
		//E移動
		movpage_s = 1;
	}
	public void MoveEE() {
		//E移動結束
		movpage_s = 0;	
	}

}
