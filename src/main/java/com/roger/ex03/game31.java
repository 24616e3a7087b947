/*
 * A multi-page touch scene. onTouchEvent hands each event to the handler for the current m_Page
 * and then checks the shared page buttons and the slide-in menu. Action advances the per-frame
 * timers and state machines. PaintView draws layers from JPA, shifted by the host's PageMoveX
 * offsets, and also advances a few frame-counted animations. The constructor's init calls read
 * layer geometry from JPA, so JPA's layers must be available when the object is built. movpage_s
 * is set to 3 while a handler has captured a touch and to 0 on release.
 */
package com.roger.ex03;

import android.graphics.Canvas;
import android.view.MotionEvent;

import com.VELTANIX.VELTANIX;
import com.VELTANIX.Gamenode;
import com.VELTANIX.R;
import com.VELTANIX.JavaPhoneAnimation;

public class game31 implements Gamenode {
	int FRAME_WIDTH=0;
	int	FRAME_HEIGHT=0;
	JavaPhoneAnimation JPA=null;
	/**
	 * Fade level for the page 3 cross-fade. Drawing clamps it to 1, so as it climbs from 0 to 2
	 * the second half keeps the next picture fully shown.
	 */
	public float ALPHA;
	public int OverType;
	/**
	 * Set to 3 while a handler holds a touch, 0 on release, and 2 or 1 by MoveS and MoveE. Action
	 * preloads page-1 images only when this is 0.
	 */
	public int movpage_s=0;
	boolean b_LoadImg=false;
	int	LoadIngPicIndex=0;
	/**
	 * Current page. The page buttons set it to 1 through 6 and the constructor starts it at 1.
	 */
	int m_Page=0;

	/**
	 * Slider state for page 1. The index is clamped to 0..5, and the pixel shift is always UnitX
	 * times Index.
	 */
	int PagePushScrollRange=0;
	int PagePushScrollX=0;
	int PagePushScrollUnitX=0;
	int PagePushScrollIndex=0;
	int PagePushScrollStartX=0;
	boolean b_PagePushScroll=false;
	boolean[]	b_PagePushShowImg=new boolean[5];
	int TimeCount=0;

	/**
	 * Selects which of three layer sets page 2 draws, from 0 to 2.
	 */
	int PageBigIndex=0;
	//PageMoveX index used for each layer, one row per page
	int[][] ShowPicMoveType={
			{0,1,2,3,3,3,2,2,2,2,2,2},
			{0,3,3,3,2,2,2,2,2,2,2,2,2},
			{0,1,2,3,3,3,2,2,2,2,2,2,2,2,2,2,2,2},
			{0,1,2,3,3,3,2,2,2,2,2,2,2,2,2,2},
			{0,1,2,3,3,3,2,2,2,2,2,2,2,2},
			{0,1,2,3,3,3,2,2,2,2,2,2,2,2},
			{0,1,2,3,3,3,2,2,2,2,2,2,2,2}
	};
	/**
	 * Hand animation state for page 3. Status 0 is idle, 1 is sliding, and 2 means the slide
	 * finished and the picture cycle is shown.
	 */
	boolean 	b_PageD1Motion=false;
	public long PageD1HandTime=-1;
	public int  PageD1MotionStatus=0;
	public int PageD1HandY=0;
	/**
	 * The two picture indices cycle through 0..2, with Next one step ahead of PicIndex (mod 3).
	 */
	int		PageD1PicIndex=0;
	int		PageD1PicNextIndex=1;
	int		PageD1TVMoveX=0;
	
	/**
	 * Page 4 picture index, cycled 0..2 on release. The screen index follows it after a 100 ms
	 * delay or on the next press.
	 */
	int m_Page0PicIndex=0;
	int m_Page0ScreenPicIndex=0;
	boolean b_Page0Touch=false;
	long m_Page0StartTime=0;
	
	boolean b_ShowRunning=false;
	/**
	 * 0 means nothing pushed. Values 1..3 step through the push frames, which are drawn as
	 * sublayer m_PushUsbIndex+1.
	 */
	int	m_PushUsbIndex=0;
	boolean b_Running=false;
	/**
	 * Two progress-bar frame indices, each capped at 4. BarXY holds the bar origin in [0] and [1]
	 * and the vertical gap between the two bars in [3].
	 */
	int[] BarIndex=new int[2];
	short[]	BarXY=new short[4];
	
	//disc state: 0 idle, 1 dragging, 2 loading, 3 playing, 5 ejecting, 6 returning
	int	m_Page1DvDStatus=0;
	/**
	 * x, y, width and height of layer (5,8,1,0). They serve as the clip box while the tray moves,
	 * and the width is how far Page1RomX travels.
	 */
	short[]	Page1DvDRange=new short[4];
	int	Page1RomX=0;
	int	Page1DragIndex=0;
	boolean[]	b_Page1DragCD={false,false};
	boolean		b_DragCD=false;
	long		Page1CDReturnTime=0;
	/**
	 * Rows 0 and 1 are the rest offsets of the two discs and row 2 is the tray position. The
	 * return slide runs from Page1DragCDXY toward one of these rows.
	 */
	short[][]	Page1CDXY=new short[3][2];
	public int	Page1VideoPauseTime=-1;
	int[]	Page1DragCDXY=new int[2];
	int		MusicPicIndex=0;
	boolean		b_Page1Touch=false;
	/**
	 * Return slide duration in ms, recomputed each frame in Action from the distance still to
	 * cover.
	 */
	int		CDBackTime=500;
	
	boolean 	b_Menu2ON=false;
	boolean 	b_Menu2OnMotion=false;
	boolean 	b_Menu2OffMotion=false;
	int		m_Menu2X=0;
	/**
	 * Pixel travel of the menu. m_Menu2X moves between -143 and 0 relative to PageMoveX[2].
	 */
	int		m_Menu2Range=143;
	long		Menu2Time=0;
	boolean		b_LoadPicOK=false;
	
	/**
	 * While true, the first completed opening immediately starts a close, so the menu shows once
	 * and then hides.
	 */
	boolean		b_Menu2Init=true;
	
	/**
	 * On page 6, ex and ey hold the dragged disc's touch position, and during the return slide
	 * they hold the interpolated position.
	 */
	float sx=0,sy=0,ex=0,ey=0;
	VELTANIX	_me=null;

	
	
	/**
	 * The init order matters only in that each init reads its own layers from JPA. The menu stays
	 * hidden here and is opened on the first PaintView through b_LoadPicOK.
	 */
	public game31(int WIDTH,int HEIGHT,VELTANIX aio,JavaPhoneAnimation _JPA){
		FRAME_WIDTH=WIDTH;
		FRAME_HEIGHT=HEIGHT;
		_me=aio;
		JPA=_JPA;
		initPage1();
		initPageD1();
		initRunning();
		initPage6();
		b_Menu2ON=false;
		m_Page=1;
	}
	
	public void onTouchEvent(MotionEvent event) {
		float x = event.getX();
		float y = event.getY();
		
		int i;

		// The page handler sees the event before the shared buttons are checked, so it always runs
		// for the page that was current when the touch began.
		switch(m_Page){
		case 1:
			Page1Touch(event);
			break;
		case 2:
			Page2Touch(event);
			break;
		case 3:
			PageRecordTouch(event);
			break;
		case 4:
			Page4Touch(event);
			break;
		case 5:
			Page5Touch(event);
			break;
		case 6:
			Page6Touch(event);
			break;
		}
		switch(event.getAction()){
			case MotionEvent.ACTION_DOWN:
				_me._game.TouchClick=true;
				
				//page buttons
				for(i=0;i<6;i++){
					// Button layer i+4 selects page i+1. All six buttons are tested, so if two
					// overlap the last one hit wins.
					if(_me._game.TouchSetCollision(x, y, 5, 1, 0, i+4, 0, 0)){
						ALPHA=0;
						movpage_s=3;	
						m_Page=i+1;
						// Media stops on every page switch. Only pages 1 and 6 are reset, so the
						// state of pages 2 to 5 persists across visits.
						_me.StopVideo();
						_me.StopMusic();
						switch(m_Page){
						case 1:
							initPage1();
							break;
						case 6:
							initPage6();
							break;
						}
					}
				}
				if(b_Menu2ON==false){
					// Opening starts the 800 ms slide timed by Menu2Time. Action overwrites the
					// -200 start with its own computed position on the next frame.
					if(_me._game.TouchSetCollision(x, y, 5, 0, 0, 5, 0, 0)){
						if(b_Menu2OnMotion==false){
							b_Menu2ON=true;
							b_Menu2OnMotion=true;	
							b_Menu2OffMotion=false;
							m_Menu2X=-200;
							Menu2Time=System.currentTimeMillis();
						}
					}
				}else{
					if(_me._game.TouchSetCollision(x, y, 1, 2, 4, 0, 0, 0)){
						if(b_Menu2OffMotion==false){
							b_Menu2OffMotion=true;	
							b_Menu2OnMotion=false;
							Menu2Time=System.currentTimeMillis();
						}
					}
					// Menu items 2 to 4 request a scene change to i+30 through the host's flags.
					// Item 1 is not acted on.
					for(i=1;i<=4;i++){
						if(i!=1){
							if(_me._game.TouchSetCollision(x, y, 1, 2, 0, i, 0, 0)){
								_me._game.m_ChangePage=i+30;
								_me._game.b_ChangePage=true;
								_me.StopMusic();
								_me.StopVideo();
							}
						}
					}
				}
				break;
			case MotionEvent.ACTION_UP:
				movpage_s=0;
				break;
		}
	}
	
	public void Action() {
		// Wraps to 0 after 9999. 10000 is a multiple of 5, 10, 50, 80 and 100, so every TimeCount
		// % n pattern in PaintView continues unbroken across the wrap.
		TimeCount=(TimeCount+1<10000)?TimeCount+1:0;
		switch(m_Page){
		case 0:
			break;
		case 1:
			if(b_LoadImg || movpage_s==0){
				//preload one image per frame
				boolean b_RpreLoadImg=false;
				int start=234;
			    int end=start+4;
				for(int i=start;i<=end;i++){
					if(!b_RpreLoadImg){
						if(JPA._AndroidScene[i]==null){
							JPA.LoadImage(i);
							b_RpreLoadImg=true;
						}
					}
				}
				if(b_RpreLoadImg==false)
				{
					b_LoadImg=false;
				}
			}
			break;
		case 2:
			break;
		case 3:
			if(b_PageD1Motion){
				long elapsed=System.currentTimeMillis()-PageD1HandTime;
					PageD1HandY=(int)_me._game.Slide(elapsed,0,1000,800,0);
					PageD1TVMoveX=(int)_me._game.Slide(elapsed,0,173,800,0);
				// At 800 ms the slide ends and status 2 switches PaintView to the group-4 layers
				// and the picture cycle.
				if(elapsed>=800){
					PageD1MotionStatus=2;
					b_PageD1Motion=false;
				}
			}
			break;
		case 4:
			if(m_Page0ScreenPicIndex!=m_Page0PicIndex){
					// Keeps the old screen picture for 100 ms after a page 4 release before
					// showing the new one.
					if(System.currentTimeMillis()-m_Page0StartTime>100)
					m_Page0ScreenPicIndex=m_Page0PicIndex;
			}
			break;
		case 6:
			if (m_Page1DvDStatus == 2) {
				// The tray moves 6 px per frame. For example, a width of 300 takes 50 frames. Disc
				// 0 starts its music once fully in; disc 1's video was already started in
				// Page6Touch.
				if (Page1RomX < Page1DvDRange[2]) {
					Page1RomX += 6;
				} else {
					m_Page1DvDStatus = 3;
					if (Page1DragIndex == 0) {
						_me.PlayMusic(1);
					}
				}
			} else if (m_Page1DvDStatus == 5) {
				if (Page1RomX > 0) {
					Page1RomX -= 6;
				} else {
					// Once the tray is fully out, the return slide starts from the tray position
					// stored in Page1CDXY[2].
					m_Page1DvDStatus = 6;
					Page1CDReturnTime = System.currentTimeMillis();
					Page1DragCDXY[0] = Page1CDXY[2][0];
					Page1DragCDXY[1] = Page1CDXY[2][1];
				}
			} else if (m_Page1DvDStatus == 6) {// slide the disc back to its slot
				
				// Uses the Manhattan distance between start and target. For example, start
				// (400,300) and target (100,200) give 300+100=400>200, so 500 ms; a distance of
				// 150 gives 200 ms.
				CDBackTime = (Math.abs(Page1CDXY[Page1DragIndex][1]- Page1DragCDXY[1])+ Math.abs(Page1CDXY[Page1DragIndex][0]- Page1DragCDXY[0]) > 200) ? 500 : 200;
				long elapsed = System.currentTimeMillis() - Page1CDReturnTime;
				ex = (int) _me._game.Slide(elapsed, Page1DragCDXY[0],Page1CDXY[Page1DragIndex][0] - Page1DragCDXY[0], CDBackTime, 0);
				ey = (int) _me._game.Slide(elapsed, Page1DragCDXY[1],Page1CDXY[Page1DragIndex][1] - Page1DragCDXY[1], CDBackTime, 0);

				if (elapsed >= CDBackTime) {
					// initPage6 puts everything back to idle (status 0, both discs undragged),
					// ending the cycle.
					initPage6();
				}
			}	
			break;	
		case 5:
		}
		if(b_Menu2ON){
			if(b_Menu2OnMotion){
				long elapsed=System.currentTimeMillis()-Menu2Time;
				m_Menu2X=(int)_me._game.Slide(elapsed,-m_Menu2Range,m_Menu2Range,800,0);
				if(elapsed>=800){
					b_Menu2OnMotion=false;
					m_Menu2X=0;
					// The first opening chains straight into a close by restarting Menu2Time for
					// the off motion.
					if(b_Menu2Init){
						b_Menu2OffMotion=true;	
						b_Menu2OnMotion=false;
						Menu2Time=System.currentTimeMillis();
						b_Menu2Init=false;
					}
				}
			}else if(b_Menu2OffMotion){
				long elapsed=System.currentTimeMillis()-Menu2Time;
				m_Menu2X=(int)_me._game.Slide(elapsed,0,-m_Menu2Range,800,0);
				if(elapsed>=800){
					b_Menu2OffMotion=false;
					b_Menu2ON=false;
					b_Menu2Init=false;
					m_Menu2X=0;
				}
			}
		}
		
	}
	
	public void PaintView(Canvas canvas) {
		int i;
		switch(m_Page){
		case 0:
			for(i=0;i<ShowPicMoveType[m_Page].length;i++){
				JPA.setlight(0, 0, 0, ALPHA>1?1.0f:ALPHA);
				JPA.DrawLayer(canvas,null, _me._game.PageMoveX[ShowPicMoveType[m_Page][i]], 0, 5, 0, 0,i);
				JPA.Closelight();
			}
			break;
		case 1:
			// Layers 0 to 9, then the slider frame for the current step, the knob shifted left by
			// PagePushScrollX, and layer 12 on top. Layer 11 is used only for geometry in
			// initPage1.
			for(i=0;i<10;i++){
				JPA.DrawLayer(canvas,null, _me._game.PageMoveX[ShowPicMoveType[m_Page][i]], 0, 5, 1, 0,i);
			}
			JPA.DrawFrame(canvas,null, _me._game.PageMoveX[1], 0, 5, 1, PagePushScrollIndex+1);
			JPA.DrawLayer(canvas,null, _me._game.PageMoveX[3]-PagePushScrollX, 0, 5, 1, 0,10);
			JPA.DrawLayer(canvas,null, _me._game.PageMoveX[2], 0, 5, 1, 0,12);
			break;
		case 2:
			
			switch(PageBigIndex){
			case 0:
				for(i=0;i<=14;i++){
					JPA.DrawLayer(canvas,null, _me._game.PageMoveX[ShowPicMoveType[m_Page][i]], 0, 5, 2, 0,i);
				}
				break;
			case 1:
				for(i=0;i<=12;i++){
					JPA.DrawLayer(canvas,null, _me._game.PageMoveX[ShowPicMoveType[m_Page][i]], 0, 5, 2, 1,i);
				}
				JPA.DrawLayer(canvas,null, _me._game.PageMoveX[2], 0, 5, 2, 1,14);
				break;
			case 2:
				for(i=0;i<ShowPicMoveType[m_Page].length;i++){
					JPA.DrawLayer(canvas,null, _me._game.PageMoveX[ShowPicMoveType[m_Page][i]], 0, 5, 2, 2,i);
				}
				break;
			}
			break;
		case 3:
			// Before the hand finishes, 13 layers of group 3 are drawn. Afterwards the full
			// group-4 set is drawn, while the hand layers are always drawn at PageD1HandY.
			if(PageD1MotionStatus==2){
				for(i=0;i<ShowPicMoveType[3].length;i++){
					JPA.DrawLayer(canvas,null, _me._game.PageMoveX[ShowPicMoveType[m_Page][i]], 0, 5, 4, 0,i);
				}
			}else{
				for(i=0;i<13;i++){
					JPA.DrawLayer(canvas,null, _me._game.PageMoveX[ShowPicMoveType[m_Page][i]], 0, 5, 3, 0,i);
				}
			}
			JPA.DrawLayer(canvas,null, _me._game.PageMoveX[2], PageD1HandY, 5, 3, 1,0);
			JPA.DrawLayer(canvas,null, _me._game.PageMoveX[3], PageD1HandY, 5, 3, 1,1);
			if(PageD1MotionStatus==2){
				//cross-fade between the current and the next picture
				JPA.DrawLayer(canvas,null, _me._game.PageMoveX[2], 0, 5, 4, 2,PageD1PicIndex);
				JPA.setlight(0, 0, 0, ALPHA>1?1.0f:ALPHA);
				JPA.DrawLayer(canvas,null, _me._game.PageMoveX[2], 0, 5, 4, 2,PageD1PicNextIndex);
				JPA.Closelight();
				// ALPHA rises 0.01 per frame: 100 frames fade in, then 100 frames hold. At 2 both
				// indices advance, for example from 0/1 to 1/2 to 2/0.
				if(ALPHA<1.0f){
					ALPHA+=0.01;
				}
				else if(ALPHA>=1.0f){
					ALPHA+=0.01;
					if(ALPHA>=2)
					{
						PageD1PicIndex=(PageD1PicIndex+1<3)?PageD1PicIndex+1:0;
						PageD1PicNextIndex=(PageD1PicNextIndex+1<3)?PageD1PicNextIndex+1:0;
						ALPHA=0;
					}
				}
				
				JPA.DrawLayer(canvas,null, _me._game.PageMoveX[3], 0, 5, 4, 2,3);
				// Draws for 39 of every 80 frames (remainders 41 to 79), giving a blink.
				if(TimeCount%80>40){
					JPA.DrawLayer(canvas,null, _me._game.PageMoveX[2], 0, 5, 4, 1,0);
				}
				JPA.DrawLayer(canvas,null, _me._game.PageMoveX[3], 0, 5, 4, 3,0);
			}
			
			
			break;
		case 4:
			for(i=0;i<ShowPicMoveType[m_Page].length;i++){
				JPA.DrawLayer(canvas,null, _me._game.PageMoveX[ShowPicMoveType[m_Page][i]], 0, 5, 5, 0,i);
			}
			JPA.DrawLayer(canvas,null, _me._game.PageMoveX[4], 0, 5, 5, m_Page0PicIndex+1,0);
			JPA.DrawLayer(canvas,null, _me._game.PageMoveX[4], 0, 5, 5, m_Page0ScreenPicIndex+1,1);
			JPA.DrawLayer(canvas,null, _me._game.PageMoveX[3], 0, 5, 5, 0,12);
			break;
		case 5://USB
			for(i=0;i<ShowPicMoveType[m_Page].length;i++){
				JPA.DrawLayer(canvas,null, _me._game.PageMoveX[ShowPicMoveType[m_Page][i]], 0, 5, 6, 0,i);
			}
			if(b_ShowRunning){
				// b_Running is shared, so whichever bar reaches 4 first stops both. The first bar
				// steps every 10 frames and the second every 100.
				if(b_Running){
					if(TimeCount%10==0){
						BarIndex[0]++;
						if(BarIndex[0]>=4){
							BarIndex[0]=4;
							b_Running=false;
						}
					}
					if(TimeCount%100==0){
						BarIndex[1]++;
						if(BarIndex[1]>=4){
							BarIndex[1]=4;
							b_Running=false;
						}
					}	
				}
				for(i=0;i<5;i++){
					JPA.DrawLayer(canvas,null, _me._game.PageMoveX[3], 0, 5, 6, 1,i);
				}
				JPA.DrawFrame(canvas,null, _me._game.PageMoveX[3]+BarXY[0], BarXY[1], 5, 7, BarIndex[0]);
				JPA.DrawFrame(canvas,null, _me._game.PageMoveX[3]+BarXY[0], BarXY[1]+BarXY[3], 5, 7, BarIndex[1]);
			}
			if(m_PushUsbIndex!=0){
				
				JPA.DrawLayer(canvas,null,  _me._game.PageMoveX[2], 0, 5, 6, m_PushUsbIndex+1,0);
				// Push frames advance every 50 frames. After frame 3, the bars start running.
				if(b_ShowRunning==false){
					if(TimeCount%50==0){
						if(m_PushUsbIndex+1>3)
						{
							b_Running=true;
							b_ShowRunning=true;
						}		
						else
						{
							m_PushUsbIndex++;
						}
					}
					
				}
				
			}
			break;
		case 6:
			// The two branches differ only in layer group: group 9 while disc 0's music plays,
			// group 8 otherwise.
			if(m_Page1DvDStatus==3 && Page1DragIndex==0 && _me.b_PlayMusic){
				for(i=0;i<ShowPicMoveType[m_Page].length;i++){
					// Layer 12, the eject control hit-tested in Page6Touch, is drawn only while
					// playing.
					if(i!=12||m_Page1DvDStatus==3){
						JPA.DrawLayer(canvas,null, _me._game.PageMoveX[ShowPicMoveType[m_Page][i]], 0, 5, 9, 0,i);
					}
						
					if(i==0){
						// The tray is drawn right after the background layer so it sits under the
						// later layers. It is hidden while playing (status 3).
						if(m_Page1DvDStatus<3||m_Page1DvDStatus>=5){
							if(m_Page1DvDStatus==2 || m_Page1DvDStatus==5){
								// Clips to the tray box while it moves. The y passed is
								// FRAME_HEIGHT minus the box's bottom edge rather than its top.
								JPA.setclip3d(Page1DvDRange[0], FRAME_HEIGHT-Page1DvDRange[1]
										-Page1DvDRange[3], Page1DvDRange[2], Page1DvDRange[3]);
							}
								JPA.DrawLayer(canvas,null, _me._game.PageMoveX[1]-Page1RomX, 0, 5, 8, 1,0);
							if(m_Page1DvDStatus==2 || m_Page1DvDStatus==5){
								JPA.DrawLayer(canvas,null, _me._game.PageMoveX[1]-Page1RomX, 0, 5, 8, 1,Page1DragIndex+1);
							}
							if(m_Page1DvDStatus==2 || m_Page1DvDStatus==5){
								JPA.closeclip3d();
							}
						}
						
					}
				}
			}else{
				for(i=0;i<ShowPicMoveType[m_Page].length;i++){
					if(i!=12||m_Page1DvDStatus==3){
						JPA.DrawLayer(canvas,null, _me._game.PageMoveX[ShowPicMoveType[m_Page][i]], 0, 5, 8, 0,i);
					}
						
					if(i==0){
						if(m_Page1DvDStatus<3||m_Page1DvDStatus>=5){
							if(m_Page1DvDStatus==2 || m_Page1DvDStatus==5){
								JPA.setclip3d(Page1DvDRange[0], FRAME_HEIGHT-Page1DvDRange[1]
										-Page1DvDRange[3], Page1DvDRange[2], Page1DvDRange[3]);
							}
								JPA.DrawLayer(canvas,null, _me._game.PageMoveX[1]-Page1RomX, 0, 5, 8, 1,0);
							if(m_Page1DvDStatus==2 || m_Page1DvDStatus==5){
								JPA.DrawLayer(canvas,null, _me._game.PageMoveX[1]-Page1RomX, 0, 5, 8, 1,Page1DragIndex+1);
							}
							if(m_Page1DvDStatus==2 || m_Page1DvDStatus==5){
								JPA.closeclip3d();
							}
						}
						
					}
				}
			}
			
			
			// An undragged disc draws its three slot layers. A dragged disc draws layer 3 at
			// ex/ey, but not while it is inside the tray (status 2 to 5).
			if(b_Page1DragCD[0]==false||m_Page1DvDStatus<2||m_Page1DvDStatus>5){
				if(b_Page1DragCD[0]==false){
					for(i=0;i<3;i++){
						JPA.DrawLayer(canvas,null, _me._game.PageMoveX[3], 0, 5, 8, 2,i);
					}
				}else{
					JPA.DrawLayer(canvas,null, (int)(_me._game.PageMoveX[1]+ex), (int)ey, 5, 8, 2,3);		
				}
			}
			if(b_Page1DragCD[1]==false||m_Page1DvDStatus<2||m_Page1DvDStatus>5){
				if(b_Page1DragCD[1]==false)
				{
					for(i=0;i<3;i++){
						JPA.DrawLayer(canvas,null, _me._game.PageMoveX[3], 0, 5, 8, 3,i);
					}
				}	
				else{
					JPA.DrawLayer(canvas,null, (int)(_me._game.PageMoveX[1]+ex), (int)ey, 5, 8, 3,3);		
				}
			}
			if(m_Page1DvDStatus==3 && Page1DragIndex==0 && _me.b_PlayMusic){
				// MusicPicIndex cycles 0 to 3 every 5 frames. At 0 no overlay is drawn.
				if(MusicPicIndex>0){
					JPA.DrawLayer(canvas,null,  _me._game.PageMoveX[2], 0, 5, 9, MusicPicIndex,0);		
				}
				if(TimeCount%5==0){
					MusicPicIndex=(MusicPicIndex+1>3)?0:MusicPicIndex+1;
				}
			}
			break;	
		}
		if(b_Menu2ON){
			JPA.DrawFrame(canvas,null, _me._game.PageMoveX[2]+m_Menu2X, 0, 1, 2, 0);
			// Frame 4 of the menu is hidden while it slides closed.
			if(b_Menu2OffMotion==false)
				JPA.DrawFrame(canvas,null, _me._game.PageMoveX[2]+m_Menu2X, 0, 1, 2, 4);
		}
		// Runs once on the first paint and starts the menu opening, which b_Menu2Init then turns
		// into a close.
		if (!b_LoadPicOK) {
			b_LoadPicOK = true;
			b_Menu2OnMotion = true;
			b_Menu2OffMotion = false;
			Menu2Time = System.currentTimeMillis();
			m_Menu2X = -200;
			b_Menu2ON = true;
		}
	}
	
	//Page1Touch
	public void Page1Touch(MotionEvent event){
		// Only the first pointer is read, and presses or moves with more than one pointer are
		// ignored.
		int pointerCount = event.getPointerCount();
		float x = event.getX(0);
		float y = event.getY(0);
		switch(event.getAction()){
			case MotionEvent.ACTION_DOWN:
				if(pointerCount!=1)break;
				_me._game.TouchClick=true;
				// The hit area is shifted by -PagePushScrollX so it follows the knob, which is
				// drawn at PageMoveX[3]-PagePushScrollX.
				if(_me._game.TouchSetCollision(x, y, 5, 1, 0, 10, -PagePushScrollX, 0)){
					movpage_s=3;
					b_PagePushScroll=true;
				}
				break;
			case MotionEvent.ACTION_UP:
				if(pointerCount==1){
					if(b_PagePushScroll){
						// Moves at most one step per event. For example, start 500 and unit 40 at
						// index 0: x≤460 gives index 1 (shift 40), and x>500 from index 1 goes
						// back to 0. Fast drags catch up over several MOVE events.
						if(x<=PagePushScrollStartX-PagePushScrollUnitX*(PagePushScrollIndex+1)){
							PagePushScrollIndex++;
						}else if(x>PagePushScrollStartX-PagePushScrollUnitX*(PagePushScrollIndex)){
							PagePushScrollIndex--;
						}
						if(PagePushScrollIndex<0)PagePushScrollIndex=0;
						if(PagePushScrollIndex>5)PagePushScrollIndex=5;
						PagePushScrollX=PagePushScrollUnitX*PagePushScrollIndex;
					}
					b_PagePushScroll=false;
				}
				movpage_s=0;

				break;
			case MotionEvent.ACTION_MOVE:
				if(pointerCount!=1)break;
				if(b_PagePushScroll){
					if(x<=PagePushScrollStartX-PagePushScrollUnitX*(PagePushScrollIndex+1)){
						PagePushScrollIndex++;
					}else if(x>PagePushScrollStartX-PagePushScrollUnitX*(PagePushScrollIndex)){
						PagePushScrollIndex--;
					}
					if(PagePushScrollIndex<0)PagePushScrollIndex=0;
					if(PagePushScrollIndex>5)PagePushScrollIndex=5;
					PagePushScrollX=PagePushScrollUnitX*PagePushScrollIndex;
				}
				break;
		}
	}
	
	public void initPage1(){
		PagePushScrollRange=0;
		PagePushScrollX=0;
		PagePushScrollUnitX=0;
		PagePushScrollIndex=0;
		b_PagePushScroll=false;
		
		short[] temp=JPA.GetLayer(5,1,0,10);
		short[] temp2=JPA.GetLayer(5,1,0,11);
		
		//slider range split into five steps
		PagePushScrollRange=temp[2]-temp2[2];
		// Range is the x distance from layer 10 to layer 11. For example, 500-300=200 gives a unit
		// of 40, so index 5 shifts the knob by the whole 200. Integer division truncates, so 203
		// also gives 40.
		PagePushScrollUnitX=PagePushScrollRange/5;
		PagePushScrollStartX=temp[2];
		PagePushScrollX=0;
		b_PagePushScroll=false;

	}
	
	public void PageRecordTouch(MotionEvent event){
		float x = event.getX();
		float y = event.getY();

		switch(event.getAction()){
			case MotionEvent.ACTION_DOWN:
				// At status 0 a hit on the hand starts the slide. In any other status, a hit on
				// group-4 layer (3,0) resets the page through initPageD1.
				if(PageD1MotionStatus==0){
					_me._game.TouchClick=true;
					if(_me._game.TouchSetCollision(x, y, 5, 3, 1, 1, 0, 0)){
						b_PageD1Motion=true;
						PageD1HandTime=System.currentTimeMillis();
						PageD1MotionStatus=1;
						movpage_s=3;
					}
				}else{
					if(_me._game.TouchSetCollision(x, y, 5, 4, 3, 0, 0, 0)){
						initPageD1();
					}
				}
				break;
			case MotionEvent.ACTION_UP:
				movpage_s=0;
				break;
			case MotionEvent.ACTION_MOVE:

				break;
		}
	}
	
	public void Page2Touch(MotionEvent event){
		float x = event.getX();
		float y = event.getY();

		switch(event.getAction()){
			case MotionEvent.ACTION_DOWN:
				_me._game.TouchClick=true;
				// Layer 12 opens set 1 and layer 13 opens set 2. Pressing a set's own button again
				// returns to 0.
				switch(PageBigIndex){
				case 0:
					if(_me._game.TouchSetCollision(x, y, 5, 2, 0, 12, 0, 0)){
						PageBigIndex=1;
					}else if(_me._game.TouchSetCollision(x, y, 5, 2, 0, 13, 0, 0)){
						PageBigIndex=2;
					}
						
					break;
				case 1:
					if(_me._game.TouchSetCollision(x, y, 5, 2, 0, 12, 0, 0)){
						PageBigIndex=0;
					}
					break;
				case 2:
					if(_me._game.TouchSetCollision(x, y, 5, 2, 0, 13, 0, 0)){
						PageBigIndex=0;
					}else if(_me._game.TouchSetCollision(x, y, 5, 2, 0, 12, 0, 0)){
						PageBigIndex=1;
					}
					break;
				}
				break;
			case MotionEvent.ACTION_UP:

				break;
			case MotionEvent.ACTION_MOVE:

				break;
		}
	}
	
	public void initPageD1(){
		PageD1TVMoveX=0;
		b_PageD1Motion=false;
		PageD1MotionStatus=0;
		PageD1HandY=0;
		PageD1PicIndex=0;
		PageD1PicNextIndex=1;
		// ALPHA is shared with the page-change fade, so resetting it here restarts the cross-fade
		// from the current picture.
		ALPHA=0;
	}
	
	public void initRunning(){
		b_ShowRunning=false;
		b_Running=false;
		BarIndex[0]=0;
		BarIndex[1]=0;
		
		short[] temp=JPA.GetLayer(5,6,1,5);
		short[] temp2=JPA.GetLayer(5,6,1,6);
		
		// The bar origin comes from layer 5, and the gap between the bars is layer 6's y minus
		// layer 5's y.
		BarXY[0]=temp[2];
		BarXY[1]=temp[3];
		BarXY[3]=(short)(temp2[3]-temp[3]);

		m_PushUsbIndex=0;
	}
	
	public void Page4Touch(MotionEvent event){
		float x = event.getX();
		float y = event.getY();

		switch(event.getAction()){
			case MotionEvent.ACTION_DOWN:
				if(b_Page0Touch==false){
					// A new press snaps the screen to the current picture, cancelling any pending
					// 100 ms delay.
					if(m_Page0ScreenPicIndex!=m_Page0PicIndex){
						m_Page0ScreenPicIndex=m_Page0PicIndex;
					}
					_me._game.TouchClick=true;
					if(_me._game.TouchSetCollision(x, y, 5, 5, 1, 0, 0, 0)){
						b_Page0Touch=true;
						movpage_s=3;
					}
				}
				break;
			case MotionEvent.ACTION_UP:
				if(b_Page0Touch){
					m_Page0StartTime=System.currentTimeMillis();
					// Advances 0→1→2→0 and stamps the time that Action's delay is measured from.
					m_Page0PicIndex=(m_Page0PicIndex+1<3)?m_Page0PicIndex+1:0;
					b_Page0Touch=false;
				}
				break;
			case MotionEvent.ACTION_MOVE:

				break;
		}
	}
	
	//USB
	public void Page5Touch(MotionEvent event){
		float x = event.getX();
		float y = event.getY();
		int i;
		switch(event.getAction()){
			case MotionEvent.ACTION_DOWN:
				// Before the bars show, a hit on layer 12 starts the push. After the bars stop
				// running, the same hit resets everything through initRunning.
				if(b_ShowRunning==false){
					_me._game.TouchClick=true;
					for(i=0;i<1;i++){
						if(_me._game.TouchSetCollision(x, y, 5, 6, 0, 12, 0, 0)){
							m_PushUsbIndex=1;
							movpage_s=3;
						}
					}

				}else{
					if(b_Running==false){
						_me._game.TouchClick=true;
						if(_me._game.TouchSetCollision(x, y, 5, 6, 0, 12, 0, 0)){
							b_Running=false;
							b_ShowRunning=false;
							movpage_s=3;
							initRunning();
						}
					}
				}
				break;
			case MotionEvent.ACTION_UP:
				if(b_Page0Touch){
					m_Page0StartTime=System.currentTimeMillis();
					m_Page0PicIndex=(m_Page0PicIndex+1<3)?m_Page0PicIndex+1:0;
					b_Page0Touch=false;
				}
				movpage_s=0;
				break;
			case MotionEvent.ACTION_MOVE:
				
				break;
		}
	}
	
	
	public void initPage6(){
		// Reads the tray box from entries 2, 3, 6 and 7 of layer (5,8,1,0).
		short[] temp=JPA.GetLayer(5,8,1,0);
		Page1DvDRange[0]=temp[2];
		Page1DvDRange[1]=temp[3];
		Page1DvDRange[2]=temp[6];
		Page1DvDRange[3]=temp[7];
		
		Page1RomX=0;
		b_DragCD=false;
		b_Page1DragCD[0]=false;
		b_Page1DragCD[1]=false;
		Page1DragIndex=0;
		
		temp=JPA.GetLayer(5,8,2,0);
		short[] temp2=JPA.GetLayer(5,8,2,3);
		
		// Each disc's rest offset is the x and y difference between its layer 0 and its drag layer
		// 3. The return slide ends ex/ey at this value.
		Page1CDXY[0][0]=(short)(temp[2]-temp2[2]);
		Page1CDXY[0][1]=(short)(temp[3]-temp2[3]);
		temp=JPA.GetLayer(5,8,3,0);
		temp2=JPA.GetLayer(5,8,3,3);
		Page1CDXY[1][0]=(short)(temp[2]-temp2[2]);
		Page1CDXY[1][1]=(short)(temp[3]-temp2[3]);

		temp=JPA.GetLayer(5,8,1,0);
		Page1CDXY[2][0]=temp[2];
		Page1CDXY[2][1]=temp[3];
		b_Page1Touch=false;
		m_Page1DvDStatus=0;
		Page1CDReturnTime=0;
		MusicPicIndex=0;
	}
	
	public void Page6Touch(MotionEvent event){
		float x = event.getX();
		float y = event.getY();


		switch(event.getAction()){
			case MotionEvent.ACTION_DOWN:
				// Touches are ignored while a disc is sliding back (status 6).
				if(m_Page1DvDStatus!=6)
				if(b_DragCD==false&&m_Page1DvDStatus==0){
					_me._game.TouchClick=true;
					// Tested from 1 down to 0, so a press over both discs ends with Page1DragIndex
					// 0.
					for(int i=1;i>=0;i--){
						if(_me._game.TouchSetCollision(x, y, 5, 8, i+2, 0, 0, 0)){
							b_DragCD=true;
							Page1DragIndex=i;
							m_Page1DvDStatus=1;
							b_Page1DragCD[Page1DragIndex]=true;
							ex = x;
							ey = y;
							movpage_s=3;
						}
					}
				}else{
					// While playing, a hit on layer 12 ejects: status 5 retracts the tray, and the
					// disc's music or video is stopped.
					if(m_Page1DvDStatus>=3){
						_me._game.TouchClick=true;
						if(_me._game.TouchSetCollision(x, y, 5, 8, 0, 12, 0, 0)){
							m_Page1DvDStatus=5;
							if(Page1DragIndex==0)
								_me.StopMusic();
							else if(Page1DragIndex==1)
								_me.StopVideo();
							movpage_s=3;
						}
					}
				}
				break;
			case MotionEvent.ACTION_UP:
				if(m_Page1DvDStatus!=6){
					// Releasing a disc before it reaches the tray starts the return slide from the
					// release point.
					if(m_Page1DvDStatus<2&&b_DragCD){
						m_Page1DvDStatus=6;
						Page1CDReturnTime=System.currentTimeMillis();
						Page1DragCDXY[0]=(int)x;
						Page1DragCDXY[1]=(int)y;
						
					}
					movpage_s=0;
					if(m_Page1DvDStatus>=3&&m_Page1DvDStatus!=6){
						_me._game.TouchClick=true;
						if(_me._game.TouchSetCollision(x, y, 5, 8, 0, 12, 0, 0)){
							m_Page1DvDStatus=5;
							if(Page1DragIndex==0)
								_me.StopMusic();
							else if(Page1DragIndex==1)
								_me.StopVideo();
							movpage_s=3;
						}
					}
				}
				
				break;
			case MotionEvent.ACTION_MOVE:
				if(m_Page1DvDStatus!=6){
					ex = x;
					ey = y;
					// Entering the tray's hit area starts loading once per cycle; b_Page1Touch
					// blocks repeats until initPage6. Disc 1's video starts at this point rather
					// than when loading ends.
					if(b_Page1Touch==false&&b_DragCD==true){
						_me._game.TouchClick=true;
						if(_me._game.TouchSetCollision(x, y, 5, 8, 1, 0, 0, 0)){
							movpage_s=3;
							b_Page1Touch=true;
							m_Page1DvDStatus=2;
							Page1RomX=0;
							if(Page1DragIndex==1){
								PlayVideo();
							}
						}
					}
				}
				break;
		}
	}
	
	public void PlayVideo(){
		
		// Builds an android.resource URI for the raw resource go_work. The host's b_Back flag
		// chooses which of its two video methods plays it.
		String MoviePath="android.resource://"+_me.getPackageName()+"/" + R.raw.go_work;
		if(_me.b_Back){
			_me.playVideo2(MoviePath,1);
		}else{
			_me.playVideo1(MoviePath,1);
		}
	}
	public void MoveS(){
		// These setters give movpage_s values (2, 1, 0) different from the 3 used by the touch
		// handlers. Page 1's preload runs only at 0.
		movpage_s=2;
	}
	public void MoveSE(){
		movpage_s=0;
	}
	public void MoveE(){
		movpage_s=1;
	}
	public void MoveEE(){
		movpage_s=0;
	}
	
	public void StopVideo(){
		// Stops both media streams regardless of which one is active.
		_me.StopVideo();
		_me.StopMusic();
	}

}
