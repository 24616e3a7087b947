/*
 * Runs one page of the program as a Gamenode: onTouchEvent turns touches into state flags, Action
 * advances timed slides and image preloading each frame, and PaintView draws the layers that match
 * those flags. The page has three views: a scan animation stepped by horizontal drags, a movie
 * list reached once that animation rewinds to frame zero, and a side menu that slides in and out.
 * movpage_s is shared by the Move methods, touch handling and Action. Preloading runs only when it
 * is zero, unless b_LoadImg is set, and PaintView uses it to open the side menu once. Videos are
 * started and stopped through the host object given to the constructor.
 */
package com.roger.ex04;

import android.graphics.Canvas;
import android.view.MotionEvent;

import com.VELTANIX.VELTANIX;
import com.VELTANIX.Gamenode;
import com.VELTANIX.R;
import com.VELTANIX.JavaPhoneAnimation;

public class game44 implements Gamenode{
	VELTANIX _me;
	
	int FRAME_WIDTH=0;
	int FRAME_HEIGHT=0;
	
	JavaPhoneAnimation JPA=null;
	int[] pagexy=new int[5];
	int[] zoomxy=new int[4];
	boolean b_VideoPlay=false;
	/**
	 * MotionIndex is the current scan frame, kept in 0..14 by the drag handling; b_ShowImg marks
	 * that frame, and only its first 15 entries are cleared on each step.
	 */
	int MotionIndex=0;
	boolean b_PreLoadImg=false;
	boolean[] b_ShowImg=new boolean[30];
	boolean b_MovieList=false;
	int m_MovieIndex=-1;
	boolean b_MotionToMovie=false;
	long m_VideoMenuStartTime=0;
	int m_VideoMenuY=0;
	boolean b_VideoMenuMotion=false;
	boolean b_ComputeBig=false;
	long runtime;
	
	public int movpage_s=0;
	
	boolean b_RollComputer=false;
	
	boolean b_LoadImg=false;
	int LoadIngPicIndex=0;
	/**
	 * Image indices that Action loads one per call until none is missing.
	 */
	int[] PreLoadPicIndex={600,601,602,603,604,605,606,607,608,609,610,611,612,613,614,633};
	int NowPlayingVideoIndex=-1;
	
	
	//第一頁影片初始化
	int[][] VideoXY=new int[3][2];// 大圖    (x,y)
	int[][] VideoIndexXY = new int[3][2];// 小圖(x,y)
	int[] VideoIndex={0,1,2};
	
	
	//影片滑
	boolean b_MoveVideo=false;
	int m_MoveVideoIndex=0;
	
	
	
	boolean b_Menu2ON=false;
	boolean b_Menu2OnMotion=false;
	boolean b_Menu2OffMotion=false;
	int m_Menu2X=0;
	/**
	 * The side menu slides are computed with this value and its negative; at the end of each slide
	 * m_Menu2X is reset to 0.
	 */
	int m_Menu2Range=143;
	long Menu2Time=0;
	boolean b_LoadPicOK=false;
	/**
	 * While true, the first slide-in turns straight into a slide-out when it ends; after that it
	 * stays false.
	 */
	boolean b_Menu2Init=true;
	
	float sx=0;
	float sy=0;
	float ex=0;
	float ey=0;
	
	int screen_h,screen_w;
	int screen_x,screen_y;
	public int OverType;

	/**
	 * Starts on frame 0 and seeds the first entry of VideoXY and VideoIndexXY from elements 2 and
	 * 3 of the layer data returned by GetLayer(6, 10, 3, 1).
	 */
	public game44(int WIDTH, int HEIGHT, VELTANIX aio,JavaPhoneAnimation _JPA) {
		FRAME_WIDTH=WIDTH;
		FRAME_HEIGHT=HEIGHT;
		_me = aio;
		JPA=_JPA;
		b_VideoPlay=false;
		MotionIndex=0;
		b_PreLoadImg=false;
		for(int i=0;i<30;i++){
			b_ShowImg[i]=false;
		}
		b_ShowImg[MotionIndex]=true;
		b_RollComputer=false;
		b_LoadImg=false;
		NowPlayingVideoIndex=-1;
		short[] layer=JPA.GetLayer(6, 10, 3, 1);
		VideoXY[0][0]=layer[2];
		VideoXY[0][1]=layer[3];
		
		VideoIndexXY[0][0]=layer[2];
		VideoIndexXY[0][1]=layer[3];
		_me._game.m_PrevPageIndex=0;
	}

	public void onTouchEvent(MotionEvent event) {
		float x = event.getX();
		float y = event.getY();
		
		// While b_MotionToMovie is set, Action is rewinding the scan, so every touch is ignored
		// until the movie list opens.
		if(!b_MotionToMovie){
			switch (event.getAction()) {
				case MotionEvent.ACTION_DOWN:
					sx = x;
					sy = y;
					ex = sx;
					ey = sy;
					
					_me._game.TouchClick=true;

					//小電視的事件
					if(!b_Menu2ON){
						if(_me._game.TouchSetCollision(x, y, 5, 0, 0, 5, 0, 0)){
							if(!b_Menu2OnMotion){
								if(!b_MovieList){
									b_Menu2ON=true;
									b_Menu2OnMotion=true;
									b_Menu2OffMotion=false;
									m_Menu2X=-200;
									Menu2Time=System.currentTimeMillis();
								}
							}
						};
					}else{
						// A hit here starts the slide-out unless one is already running; resetting
						// Menu2Time restarts the animation clock.
						if(_me._game.TouchSetCollision(x, y, 1, 2, 4, 0, 0, 0)){
							if(!b_Menu2OffMotion){
								b_Menu2OffMotion=true;
								b_Menu2OnMotion=false;
								Menu2Time=System.currentTimeMillis();
							}
						}
						
						// Each hit for i = 1..3 stops video and requests page 40+i, except that
						// i=1 maps to page 4; for example, i=3 requests page 43.
						for(int i=1;i<=4;i++){
							if(i!=4){
								if(_me._game.TouchSetCollision(x, y, 1, 2, 0, i, 0, 0)){//click page
									StopVideo();
									
									
									_me._game.m_ChangePage=i+40;
									_me._game.b_ChangePage=true;
									if(_me._game.m_ChangePage==41){
										_me._game.m_ChangePage=4;
									}
								}
							}
						}
					}
					
					// On the scan view, the computer hit starts the rewind and the dial hit
					// enables drag stepping; both set movpage_s to 3, which blocks preloading
					// until ACTION_UP.
					if(!b_MovieList){
						if(_me._game.TouchSetCollision(x, y, 6, 0, 0, 4, 0, 0)){//觸發電腦
							b_MotionToMovie=true;
							b_RollComputer=false;
							movpage_s=3;
						}else {
							if(_me._game.TouchSetCollision(x, y, 6, 4, 0, 0, 0, 0)){//觸發轉盤
								b_RollComputer=true;
								movpage_s=3;
							}
						}
					}else{
						// In the movie list, back returns to the scan view; a hit on the video
						// area plays video 0 unless one is already playing.
						if(_me._game.TouchSetCollision(x, y, 6, 5, 0, 6, 0, 0)){//click back button
							b_MovieList=false;
							StopVideo();
						}else {
							if(_me._game.TouchSetCollision(x, y, 6, 5, 1, 0, 0, 0)){//觸發影片
								movpage_s=3;
								if(!b_VideoPlay){
									PlayVideoIndex(0);
								}
							}
						}
					}
				
					break;
					
				case MotionEvent.ACTION_UP:
					// Lifting the finger ends dial dragging and sets movpage_s to 0, so Action
					// resumes preloading.
					b_RollComputer=false;
					movpage_s=0;
					
					
					break;
				case MotionEvent.ACTION_MOVE:
					ex = x;
					ey = y;
					
					if(b_RollComputer){
						// Each 30 pixels of drag steps one frame and moves sx by 30, so a long
						// drag steps over several move events. Left advances and right goes back,
						// wrapping at 15; for example, frame 14 dragged left becomes 15, then 0.
						if (x < sx - 30) {
							MotionIndex++;
							sx = sx - 30;
							if(MotionIndex>=15){
								MotionIndex=MotionIndex-15;
							}
							for(int i=0;i<15;i++){
								b_ShowImg[i]=false;
							}
							b_ShowImg[MotionIndex]=true;
						}else if(x>sx+30){
							MotionIndex--;
							sx = sx + 30;
							if(MotionIndex<0){
								MotionIndex=MotionIndex+15;
							}
							for(int i=0;i<15;i++){
								b_ShowImg[i]=false;
							}
							b_ShowImg[MotionIndex]=true;
						}
					}
					break;
			}
		}
	}

	public void Action() {
		// At most one missing image loads per call, spreading the work over frames; b_LoadImg
		// clears only when a pass finds none missing, which also stops the loading animation.
		if(b_LoadImg||movpage_s==0){
			boolean b_RpreLoadImg=false;
			for(int i=0;i<PreLoadPicIndex.length;i++){
				if(!b_RpreLoadImg){
					if(JPA._AndroidScene[PreLoadPicIndex[i]]==null){
						JPA.LoadImage(PreLoadPicIndex[i]);
						b_RpreLoadImg=true;
					}
				}
			}
			if(!b_RpreLoadImg){
				b_LoadImg=false;
			}
		}
		
		
		// Rewinds one frame per call; at frame 0 it opens the movie list, starts closing the side
		// menu if it is open, and records m_VideoMenuStartTime.
		if(b_MotionToMovie){
			if(MotionIndex>0){
				MotionIndex--;
			}else {
				b_MotionToMovie=false;
				b_MovieList=true;
				if(b_Menu2ON){
					initMenu2Off();
				}
				m_VideoMenuStartTime=System.currentTimeMillis();
				movpage_s=3;
			}
		}else if(b_VideoMenuMotion){
			// After 1000 ms the offset is fixed at 0 and the motion flag cleared.
			long elapsed=System.currentTimeMillis()-m_VideoMenuStartTime;
			m_VideoMenuY=(int) _me._game.Slide(elapsed, -752, 752, 1000, 1);
			if(elapsed>1000){
				m_VideoMenuY=0;
				b_VideoMenuMotion=false;
			}
		}
		
		if(m_MovieIndex!=-1){
			m_MovieIndex=-1;
		}
		
		// MoveE sets movpage_s to 1; any playing video is then stopped.
		if(movpage_s==1){//離開頁面
			if(b_VideoPlay){
				StopVideo();
			}
		}
		
		//2D小電視
		if(b_Menu2ON){
			if(b_Menu2OnMotion){
				// The slide-in lasts 800 ms from Menu2Time, and then X snaps to 0.
				long elapsed=System.currentTimeMillis()-Menu2Time;
				m_Menu2X=(int) _me._game.Slide(elapsed, -m_Menu2Range, m_Menu2Range, 800, 0);
				if(elapsed>=800){
					b_Menu2OnMotion=false;
					m_Menu2X=0;
					if(b_Menu2Init){
						b_Menu2OffMotion=true;
						b_Menu2OnMotion=false;
						Menu2Time=System.currentTimeMillis();
						b_Menu2Init=false;
					}
				}
			}else if(b_Menu2OffMotion){
				// The slide-out also lasts 800 ms, after which the menu is closed.
				long elapsed=System.currentTimeMillis()-Menu2Time;
				m_Menu2X=(int) _me._game.Slide(elapsed, 0, -m_Menu2Range, 800, 0);
				if(elapsed>=800){
					b_Menu2OffMotion=false;
					b_Menu2ON=false;
					b_Menu2Init=false;
					m_Menu2X=0;
				}
			}
		}
		
		
		
	}//Action

	public void PaintView(Canvas g) {
		// The scan view draws layers of group 6/0/0 at different PageMoveX offsets, with the
		// MotionIndex frame of group 6/4 among them.
		if(!b_MovieList){
			//畫GIF電腦掃描
			JPA.DrawLayer(g, null, _me._game.PageMoveX[0], 0, 6, 0, 0, 0);//背景
			JPA.DrawLayer(g, null, _me._game.PageMoveX[3], 0, 6, 0, 0, 1);
			JPA.DrawLayer(g, null, _me._game.PageMoveX[3], 0, 6, 0, 0, 2);
			JPA.DrawLayer(g, null, _me._game.PageMoveX[2], 0, 6, 0, 0, 3);
			JPA.DrawLayer(g, null, _me._game.PageMoveX[3], 0, 6, 0, 0, 4);
			JPA.DrawLayer(g, null, _me._game.PageMoveX[3], 0, 6, 0, 0, 5);
			JPA.DrawLayer(g, null, _me._game.PageMoveX[3], 0, 6, 0, 0, 6);
			JPA.DrawLayer(g, null, _me._game.PageMoveX[1], 0, 6, 4, MotionIndex, 0);//GIF
			
			
			
			
			JPA.DrawLayer(g, null, _me._game.PageMoveX[3], 0, 6, 0, 0, 7);
		}else if(b_MovieList){
			// The movie list draws layers 0..6 of 6/5/0 except layer 5; the overlay depends on
			// b_VideoPlay.
			for(int i=0;i<=6;i++){
				if(i!=5){
					JPA.DrawLayer(g, null, _me._game.PageMoveX[2], 0, 6, 5, 0, i);
				}
			}
			
			JPA.DrawLayer(g, null, _me._game.PageMoveX[2], 0, 6, 10, 3, 0);//底圖
			
			if(b_VideoPlay){
				JPA.DrawLayer(g, null, _me._game.PageMoveX[2], 0, 6, 10, 7, 0);//漸層
			}else {
				JPA.DrawLayer(g, null, _me._game.PageMoveX[2], 0, 6, 10, 3, 1);
			}
			
			
			JPA.DrawLayer(g, null, _me._game.PageMoveX[2], 0, 6, 10, 3, 2);
			
			JPA.DrawLayer(g, null, _me._game.PageMoveX[2], 0, 6, 5, 1, 0);//icon back
		}
		
		
		
		
		
		// Menu frames shift by m_Menu2X, and the second frame is left out during the slide-out;
		// with the menu closed, the scan view draws layer 8 instead.
		if(b_Menu2ON){
			JPA.DrawFrame(g, null, _me._game.PageMoveX[2]+m_Menu2X, 0, 1, 2, 3);
			if(!b_Menu2OffMotion){
				JPA.DrawFrame(g, null, _me._game.PageMoveX[2]+m_Menu2X, 0, 1, 2, 4);
			}
		}else if(!b_MovieList){
			JPA.DrawLayer(g, null, _me._game.PageMoveX[3], 0, 6, 0, 0, 8);
		}
		
		if(b_LoadImg){
			// The loading frame cycles 0..6, one step per paint.
			JPA.DrawLayer(g, null, _me._game.PageMoveX[0]+FRAME_WIDTH/2, FRAME_HEIGHT/2, 8, 0, LoadIngPicIndex, 0);//讀取動畫
			if(LoadIngPicIndex+1<7){
				LoadIngPicIndex++;
			}else{
				LoadIngPicIndex=0;
			}
		}
		
		
		
		// The first paint with movpage_s 0 starts the menu slide-in; b_LoadPicOK limits this to
		// once per instance.
		if((!b_LoadPicOK)&&(movpage_s==0)){
			b_LoadPicOK=true;
			b_Menu2OnMotion=true;
			b_Menu2OffMotion=false;
			Menu2Time=System.currentTimeMillis();
			m_Menu2X=-200;
			b_Menu2ON=true;
		}
		
		
	}

	public void Automagnify() {
		// The sizes come from Slide with 450 and 350 over 2000 ms since m_VideoMenuStartTime, and
		// the offsets are halves, so 450 gives 225.
		zoomxy[2]=(int) _me._game.Slide(System.currentTimeMillis()-m_VideoMenuStartTime, 0, 450, 2000, 1);
		zoomxy[3]=(int) _me._game.Slide(System.currentTimeMillis()-m_VideoMenuStartTime, 0, 350, 2000, 1);
		if((System.currentTimeMillis()-runtime)>2000){
			b_ComputeBig=false;
		}
		zoomxy[0]=zoomxy[2]/2;
		zoomxy[1]=zoomxy[3]/2;
		
	}
	
	/**
	 * Indices 0..2 play raw resources m01..m03 through playVideo2 when the host's b_Back is set,
	 * otherwise through playVideo1; b_VideoPlay is set for any index.
	 */
	public void PlayVideoIndex(int Index){
		NowPlayingVideoIndex=Index;
		switch(NowPlayingVideoIndex){
		case 0:
			String MoviePath = "android.resource://" + _me.getPackageName()
			+ "/" + R.raw.m01;
			if(_me.b_Back){
				_me.playVideo2(MoviePath, 44);
			}else{
				_me.playVideo1(MoviePath, 44);
			}
			
			break;
		case 1:
			MoviePath = "android.resource://" + _me.getPackageName()
			+ "/" + R.raw.m02;
			if(_me.b_Back){
				_me.playVideo2(MoviePath, 44);
			}else{
				_me.playVideo1(MoviePath, 44);
			}
			break;
		case 2:
			MoviePath = "android.resource://" + _me.getPackageName()
			+ "/" + R.raw.m03;
			if(_me.b_Back){
				_me.playVideo2(MoviePath, 44);
			}else{
				_me.playVideo1(MoviePath, 44);
			}
			break;
		}
		b_VideoPlay=true;
	}
	
	/**
	 * MoveS sets 2 and MoveE sets 1; MoveSE and MoveEE set 0, and MoveSE also turns on preloading
	 * and the loading animation.
	 */
	public void MoveS() {
		movpage_s = 2;// S
	}

	public void MoveSE() {
		movpage_s = 0;// SE
		b_LoadImg = true;
	}

	public void MoveE() {
		movpage_s = 1;// E
	}

	public void MoveEE() {
		movpage_s = 0;// EE
	}
	
	/**
	 * Clearing b_VideoPlay lets the movie list start a video again.
	 */
	public void StopVideo(){
		_me.StopMusic();
		_me.StopVideo();
		b_VideoPlay=false;
	}
	
	/**
	 * Starts the slide-out from now; Action clears b_Menu2ON when it ends.
	 */
	public void initMenu2Off(){
		b_Menu2OffMotion=true;
		b_Menu2OnMotion=false;
		Menu2Time=System.currentTimeMillis();
	}

}
