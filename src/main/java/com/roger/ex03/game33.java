/*
 * Runs a page with sub-pages 0 to 4, chosen by m_Page and drawn from layer set 5 with group
 * 19+m_Page. Four icons switch to pages 1 to 4. A side menu (Menu2) slides in when the page is
 * first painted and when its open area is touched; its buttons request a page change to 30+i.
 * Action times the 800 ms menu slides and the smoke loop on page 4. PaintView also advances the
 * page 3 push-and-running sequence using TimeCount.
 */
package com.roger.ex03;

import android.graphics.Canvas;
import android.view.MotionEvent;

import com.VELTANIX.VELTANIX;
import com.VELTANIX.Gamenode;
import com.VELTANIX.R;
import com.VELTANIX.JavaPhoneAnimation;

public class game33 implements Gamenode{
	public float ALPHA;
	public int OverType;
	public int movpage_s=0; //folder list touch
	
	JavaPhoneAnimation JPA=null;
	float sx=0,sy=0,ex=0,ey=0;	
	VELTANIX _me; //zero point
	
	int FRAME_WIDTH=0,FRAME_HEIGHT=0;	
	int m_Page;
	boolean b_LoadImg=false;//folder list touch
	int LoadIngPicIndex=0;
	
	//--------------------------------------------
	int PagePushScrollRange=0,PagePushScrollX=0,PagePushScrollUnitX=0,
		PagePushScrollIndex=0,PagePushScrollStartX=0;
	boolean b_PagePushScroll=false;
	boolean []b_PagePushShowImg=new boolean[5];
	/*
	TimeCount: frame counter, wraps at 10000
	 */
		int TimeCount=0;
	/*
	movie page touch
	 */
		int PageBigIndex=0;
	/*
	 * Movie Show D1 Move Type
	 */
	int[][] ShowPicMoveType={
            	//index into PageMoveX per layer
			    //0:left,1:right,2:top,3:bottom
		/*0.*/	{0,1,2,3,3,3,2,2,2,2,2,2},  
	   /*1.*/ 	{0,3,3,3,2,2,2,2,2,2,2,2},
		/*2.*/{0,1,2,3,3,3,2,2,2,2,2,2},
		/*3.*/{0,1,2,3,3,3,2,2,2,2,2,2,2},
		/*4.*/{0,1,2,3,3,3,2,2,2,2,2,2,2,2,2},
	};
	/*
	 * ----- Movie0 -----
	 */
	boolean b_PageD1Motion=false;
	public long PageD1HandTime=-1;
	public int PageD1MotionStatus=0;
	public int PageD1HandY=0;
	int PageD1PicIndex=0;
	int PageD1TVMoveX=0;
	/*
	 * ----- Movie1-----
	 */
	int m_Page0PicIndex=0;
	/*
	 * ----- Movie2-----
	 * m_Page0StartTime:time the picture index last changed
	 */
	int m_Page0ScreenPicIndex=0;
    boolean b_Page0Touch;
	long m_Page0StartTime=0;

	/*
	 * ----- Movie3-----
	 * b_ShowRunning:show running run object
	 * b_Running:move running time
	 * m_PushUsbIndex:0:hide,1~3:push choose icon
	 * 
	 */
	boolean b_ShowRunning=false;
	boolean b_Running=false;
	int[] BarIndex=new int[2];
	short[] BarXY=new short[4];
	int m_PushUsbIndex=0;
	/*
	 * ----- Movie4-----
	 */
	int m_Page1DvDStatus=0;
	short[] Page1DvDRange=new short[4];
	int Page1RomX=0;
	int Page1DragIndex=0;
	boolean[] b_Page1DragCD=new boolean[2];
	boolean b_DragCD=false;
	long Page1CDReturnTime=0;
	short[][] Page1CDXY=new short[3][2];
	public int Page1VideoPauseTime=-1;
	int[] Page1DragCDXY=new int[2];
	/*
	 * ----- Movie5-----
	 */
	int MusicPicIndex=0;
	boolean b_Page1Touch=false;
	/*
	 * ---Common--  Menu2
	 * menu2 ON
	 * b_Menu2OnMotion,b_Menu2OffMotion:Menu2 hide/show ready
	 * m_Menu2X:Menu2 range
	 * Menu2Time:Menu2 time
	 * m_Menu2Range:Menu slide range
	 */
	boolean b_Menu2ON=false; //show ON
	boolean b_Menu2OnMotion=false;
	boolean b_Menu2OffMotion=false;
	int m_Menu2X=0; //menu2 show value
	/**
	 * The travel passed to Slide for both 800 ms menu animations.
	 */
	int m_Menu2Range=143;
	long Menu2Time=0;
	
	/*
	 * ----- Movie6-----
	 * Smoke Time
	 * Smoke Status
	 * SmokeY
	 * b_LoadPicOK:first paint done
	 */
	long SmokeTime=0;	
	int SmokeStatus=0;
	int SmokeY=0;	
	boolean b_LoadPicOK=false;
	/**
	 * True until the first slide-in finishes. Action then starts a slide-out straight away, so on
	 * entry the menu shows briefly and then hides.
	 */
	boolean b_Menu2Init=true;

	//----------Constant page movie-----------
	public game33(int WIDTH,int HEIGHT,VELTANIX me,JavaPhoneAnimation _JPA) {
		FRAME_WIDTH=WIDTH;		FRAME_HEIGHT=HEIGHT;
		_me=me;		JPA=_JPA;
		// JPA must already be set at this point, because initRunning reads layer coordinates from
		// it.
		initPage1();
		initPageD1();
		initRunning();
		initPageSmoke();
		
		//last init avoid Menu mix up
		b_Menu2ON=false;	m_Page=1;
	}	
	//---------Constant page movie end--------------------------
	
	//---- Normal situation using -------------------------------------------
	public void onTouchEvent(MotionEvent event) {
		float x = event.getX(); float y = event.getY();
		// Only page 3 forwards raw events to Page5Touch. It does so before the shared handling
		// below, so a down event on page 3 runs both.
		switch(m_Page){
		case 3:Page5Touch(event);break;
		}
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN: 			
			_me._game.TouchClick=true;
			//Game Content Touch
			for(int i=0;i<4;i++){
				if(_me._game.TouchSetCollision(x, y, 5, 21, 0, 6+i, 0, 0)){
					movpage_s=3;
					m_Page=i+1;
					switch(m_Page){
						case 1:initPage1();break;//GUI
						case 4:initPageSmoke();break;
					}
				}
			}
			//Menu2: start menu check
			if(!b_Menu2ON){				
				// Opening is ignored while a slide-in is already running. The break leaves the
				// switch, so the menu buttons are not also tested on the same touch.
				if(_me._game.TouchSetCollision(x, y, 5, 0, 0, 5, 0, 0)
						&&(!b_Menu2OnMotion)){					
					b_Menu2ON=true;
					b_Menu2OnMotion=true;
					b_Menu2OffMotion=false;
					m_Menu2X=-200;
					Menu2Time=System.currentTimeMillis();
					break;
				}
			}else{//Menu2: return to start page
				// Frame 4 of (1,2) closes the menu by starting the slide-out.
				if(_me._game.TouchSetCollision(x, y, 1, 2, 4, 0, 0, 0)&&(!b_Menu2OffMotion)){					
					b_Menu2OffMotion=true;
					b_Menu2OnMotion=false;
					Menu2Time=System.currentTimeMillis();
				}for(int i=1;i<=4;i++){
				if(i!=3){
					if(_me._game.TouchSetCollision(x, y, 1, 2, 2, i, 0, 0)){
						_me.StopMusic();
						_me.StopVideo();
						_me._game.m_ChangePage=30+i;
						_me._game.b_ChangePage=true;						
					}
				}
			}
			}

			
			break;
		//**** Standard touch move use ****
		case MotionEvent.ACTION_UP:
			movpage_s=0;		
			break;
		}
	}
	
	public void Action() {
		// Wraps from 9999 back to 0, so the modulo checks in PaintView keep firing.
		TimeCount=(TimeCount+1<10000)?TimeCount+1:0;
		long elapsed;
		elapsed=0;
		if(b_Menu2ON){ //move page count time
			if(b_Menu2OnMotion){				
				elapsed=System.currentTimeMillis()-Menu2Time;				
				m_Menu2X=(int) _me._game.Slide(elapsed, -m_Menu2Range, m_Menu2Range, 800, 0);
				// After 800 ms the menu is snapped to x=0 so that rounding in Slide leaves no gap.
				if(elapsed>=800){b_Menu2OnMotion=false;m_Menu2X=0;
					if(b_Menu2Init){ //last show set
						b_Menu2OffMotion=true;b_Menu2OnMotion=false;
						Menu2Time=System.currentTimeMillis();
						b_Menu2Init=false;
					}
				}
			}else if(b_Menu2OffMotion){
				elapsed=System.currentTimeMillis()-Menu2Time;				
				m_Menu2X=(int) _me._game.Slide(elapsed, 0, -m_Menu2Range, 800, 0);
				// Once the slide-out finishes, the menu is fully closed and its offset is cleared.
				if(elapsed>=800){b_Menu2OffMotion=false;b_Menu2ON=false;b_Menu2Init=false;m_Menu2X=0;}
			}
		}		
		// Status 0 raises SmokeY over 3000 ms while ALPHA rises by 0.05 per call. Status 1 lowers
		// ALPHA by 0.1 per call, so from 1 it reaches 0 in about 10 calls. The loop then restarts
		// with a fresh timer.
		if(m_Page==4){//moving smoking
			if(SmokeStatus==0){
				elapsed=System.currentTimeMillis()-SmokeTime;				
				SmokeY=(int) _me._game.Slide(elapsed, 0, 30, 3000, 1);
				if(elapsed>=3000)SmokeStatus=1;
				if(ALPHA<1)	ALPHA +=0.05;
			}else if(SmokeStatus==1){
				ALPHA= (float) (ALPHA-0.1);
				if(ALPHA<=0){SmokeStatus=0;
				ALPHA=0;SmokeY=0;initPageSmoke();}}

		}
	}

	public void PaintView(Canvas g) {
		switch(m_Page) {
		case 0:
			// Each page draws every layer of group 19+m_Page at the offset its ShowPicMoveType row
			// gives.
			for(int i=0;i<ShowPicMoveType[m_Page].length;i++){
				JPA.DrawLayer(g, null,_me._game.PageMoveX[ShowPicMoveType[m_Page][i]] , 0, 5, 19,0,i);
			}
			break;	
		case 1:
			for(int i=0;i<ShowPicMoveType[m_Page].length;i++){
				JPA.DrawLayer(g, null,_me._game.PageMoveX[ShowPicMoveType[m_Page][i]] , 0, 5, 20,0,i);
			}
			break;
		case 2:
			for(int i=0;i<ShowPicMoveType[m_Page].length;i++){
				JPA.DrawLayer(g, null,_me._game.PageMoveX[ShowPicMoveType[m_Page][i]] , 0, 5, 21,0,i);
			}
			break;
		case 3: //running st demo_2_3_3
			for(int i=0;i<ShowPicMoveType[m_Page].length;i++){
				JPA.DrawLayer(g, null,_me._game.PageMoveX[ShowPicMoveType[m_Page][i]] , 0, 5, 22,0,i);
			}			
			// BarIndex[0] steps every 10 frames up to 4, which ends the running state. BarIndex[1]
			// steps every 100 frames while running. Both counts are tied to paint calls, not to
			// Action.
			if(b_ShowRunning){//running  
				if(b_Running){//move running				
					if(TimeCount%10==0){
						BarIndex[0]++;
						if(BarIndex[0]>=4){BarIndex[0]=4;b_Running=false;}
					}
					if(TimeCount%100==0){BarIndex[1]++;}
				}
				
				for(int i=0;i<5;i++){
					JPA.DrawLayer(g, null,_me._game.PageMoveX[3] , 0, 5, 22,1,i);
				}				
				// The second bar is drawn BarXY[3] pixels below the first.
				JPA.DrawFrame(g, null,_me._game.PageMoveX[3]+BarXY[0], BarXY[1], 5, 7, BarIndex[0]);
				JPA.DrawFrame(g, null,_me._game.PageMoveX[3]+BarXY[0], BarXY[1]+BarXY[3], 5, 7,BarIndex[1]);				
			}
			// Set to 1 by a touch, the index then goes 1→2→3 every 50 frames, showing groups 2 to
			// 4. At 3 the test 3+1<=3 fails, and running starts.
			if(m_PushUsbIndex!=0){
				JPA.DrawLayer(g, null,_me._game.PageMoveX[2] , 0, 5, 16,m_PushUsbIndex+1,0);
				if(!b_ShowRunning && TimeCount%50==0){
					if(m_PushUsbIndex+1<=3)m_PushUsbIndex++;else{b_Running=true;b_ShowRunning=true;}					
				}				
			}
			break;
		case 4://smoke
			for(int i=0;i<ShowPicMoveType[m_Page].length;i++){
				JPA.DrawLayer(g, null,_me._game.PageMoveX[ShowPicMoveType[m_Page][i]] , 0, 5, 23,0,i);
			}
			// SmokeY is negated, so the smoke layer moves up the screen as SmokeY grows.
			JPA.DrawLayer(g, null,_me._game.PageMoveX[2] , -SmokeY, 5, 23,3,1);
			break;
		}
		//Menu2
		if(b_Menu2ON){
			//tree top
			JPA.DrawFrame(g, null, _me._game.PageMoveX[2] + m_Menu2X, 0, 1, 2, 2);
			// The open frame is hidden while the menu slides out.
			if(!b_Menu2OffMotion)JPA.DrawFrame(g, null, _me._game.PageMoveX[2] + m_Menu2X, 0, 1, 2, 4);
		}
		if(!b_LoadPicOK){//start menu show
			// Flags are set before the menu is started so this runs on the first paint only.
			b_LoadPicOK=true;
			b_Menu2OnMotion=true;
			b_Menu2OffMotion=false;
			Menu2Time=System.currentTimeMillis();
			m_Menu2X=-200;
			b_Menu2ON=true;
		}
		
	}
	
	
	//-------------------------------end Normal situation using-
	
	
	//---------------------------------GUI-----------------------------------------
	/*
	 * ----- Page1 Start touch -----
	 */
		public void Page1Touch(MotionEvent event){
			int n=event.getPointerCount();
			int xi=(int) event.getX(0) ;
			int yi=(int) event.getY(0) ;
			int action=event.getAction();			
		}
		
		public void initPage1(){
		}
		
	/*
	 * ----- Page2 Start touch -----
	 */
		public void PageRecordTouch(MotionEvent event){
		}
		//teach video post page
		public void Page2Touch(MotionEvent event){
		}

		/*
		 * ----- Page3 DvD init -----
		 */
				
		public void initPageD1(){
		}

		
		/*
		 * ----- Page4 Running init -----
		 */
			public void initRunning(){
				b_ShowRunning=false;
				b_Running=false;
				BarIndex[0]=0;
				BarIndex[1]=0;
				// Layers 5 and 6 of (5,16,1) supply the bar position. Index 2 is x and index 3 is
				// y, and the y difference between them gives the spacing between bars.
				short[] xyArray=JPA.GetLayer(5,16,1,5);    
				short[] xyArray2=JPA.GetLayer(5,16,1,6);    
	            BarXY[0]=xyArray[2];
	            BarXY[1]=xyArray[3];    
	            BarXY[3]=(short) (xyArray2[3]-xyArray[3]);
	            m_PushUsbIndex=0;
			}
		/*
		 * ----- Page5 Mp5 Touch -----
		 */
			public void Page4Touch(MotionEvent event){
			}
		/*
		 * ----- Page6 Switch Page init -----
		 */		
			public void Page5Touch(MotionEvent event){
				float x=event.getX();float y=event.getY();
				int action=event.getAction();			
				switch (action){
				case MotionEvent.ACTION_DOWN:		
					// Before running, a hit on layer 12 of (5,16,0) starts the push sequence.
					// After running ends, the same spot resets it through initRunning. Touches
					// while bars are still stepping are ignored.
					if(!b_ShowRunning){//not running
						_me._game.TouchClick=true;
						//INITial point
						if(_me._game.TouchSetCollision(x, y, 5, 16, 0, 12, 0, 0)){
							m_PushUsbIndex=1;movpage_s=3;
						}
					}else{//streetlight touch
						if(!b_Running){
							_me._game.TouchClick=true;
							//INITial point
							if(_me._game.TouchSetCollision(x, y, 5, 16, 0, 12, 0, 0)){
								b_Running=false;b_ShowRunning=false;
								movpage_s=3;
								initRunning();
							}
						}
					}
			
					break;
				case MotionEvent.ACTION_UP:if(b_Page0Touch){//show photo gallery
					m_Page0StartTime=System.currentTimeMillis();
					// The picture index cycles 0→1→2→0.
					m_Page0PicIndex=(m_Page0PicIndex+1<3)?m_Page0PicIndex+1:0;b_Page0Touch=false;}movpage_s=0;
					break;
				}
			}
		/*
		 * ----- Page Smoke init -----
		 */		
			public void initPageSmoke(){
				// Only the timer restarts here. Action resets SmokeStatus, ALPHA and SmokeY
				// itself.
				SmokeTime=System.currentTimeMillis();
			}

		public void Page6Touch(MotionEvent event){
		}
		
	//---------------------------------GUI END-----------------------------------------
	//=========================== TOOL ==========================================
					
	public void PlayVideo(){
	  // The second argument is 1 here, while game1 passes 0.
	  String MoviePath="android.resource://" + _me.getPackageName()+"/"+R.raw.a6;
	  if(_me.b_Back)
		  _me.playVideo2(MoviePath,1);
	  else 
	  _me.playVideo1(MoviePath,1);	  		
	}
	//===========================================================================
	public void MoveS() {
		movpage_s=2;
	}

	public void MoveSE() {
		movpage_s=0;		
		}

	public void MoveE() {
		movpage_s=1;
	}

	public void MoveEE() {
		movpage_s=0;
	}

}
