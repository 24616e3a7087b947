/*
 * Runs one interactive page: a scene where sideways drags step a 15-frame animation, a tap rewinds
 * that animation into a list of three videos, and a side menu slides in and out. onTouchEvent only
 * sets flags, indices and touch points. Action advances the timed state once per frame: it
 * preloads scene images, rewinds the animation and slides the menu. PaintView draws whichever view
 * those flags select. The host switches pages through the MoveS/MoveSE/MoveE/MoveEE callbacks,
 * which set movpage_s. PlayVideoIndex and StopVideo keep b_VideoPlay in step with the host player.
 */
package com.roger.ex04;

import android.graphics.Canvas;
import android.view.MotionEvent;

import com.VELTANIX.VELTANIX;
import com.VELTANIX.Gamenode;
import com.VELTANIX.R;
import com.VELTANIX.JavaPhoneAnimation;

public class game41 implements Gamenode {
	public int OverType;
	int FRAME_WIDTH = 0;
	int FRAME_HEIGHT = 0;
	long runtime;
	int screen_x, screen_y, screen_w, screen_h;
	JavaPhoneAnimation JPA = null;

	VELTANIX _me; // 公用物件

	boolean b_VideoPlay = false;// 影片是否開始播放
	int MotionIndex = 0;// 漢堡紙動畫INDEX
	boolean b_PreLoadImg = false;// 是否要預先載入圖
	/**
	 * Only one of the first 15 entries is true at a time, the one matching MotionIndex; drags
	 * clear only indices 0 to 14.
	 */
	boolean[] b_ShowImg = new boolean[30];// 顯示漢堡紙動畫對應INDEX圖
	boolean b_MovieList = false;// 顯示影片選單
	int m_MovieIndex = -1;
	boolean b_MotionToMovie = false;// 是否往影片動畫
	long m_VideoMenuStartTime = 0;// 影片選單開始時間
	int m_VideoMenuY = 0;// 影片選單Y
	boolean b_VideoMenuMotion = false;
	boolean b_ComputeBig = false;
	/**
	 * 0 means idle, 1 is set by MoveE, 2 by MoveS, and 3 by touches; Action preloads images at 0
	 * and stops a playing video at 1.
	 */
	public int movpage_s = 0;
	boolean b_RollComputer = false;
	boolean b_LoadImg = false;
	int LoadIngPicIndex = 0;
	// 預先載入的場景圖索引
	int[] PreLoadPicIndex =
		{507, 508, 509, 510, 511, 512, 513, 514, 515, 516, 517, 518, 519, 520, 521, 630};
	int NowPlayingVideoIndex = -1;// 現在播放影片index
	/**
	 * Each row holds the x and y of one video slot; slot 2 is the large player slot.
	 */
	int[][] VideoXY = new int[3][2];// 影片播放影片
	int[][] VideoIndexXY = new int[3][2];// 影片播放影片
	/**
	 * Maps each slot to the video number it shows; dropping a video on the player rotates this
	 * array.
	 */
	int[] VideoIndex = {0,1,2};
	boolean b_MoveVideo = false;
	int m_MoveVideoIndex = 0;
	boolean b_Menu2ON = false;//是否顯示第二層選單
	boolean b_Menu2OnMotion = false;
	boolean b_Menu2OffMotion = false;
	int m_Menu2X = 0;
	/**
	 * The menu slides this far: opening goes from -143 to 0, and closing goes from 0 to -143.
	 */
	int m_Menu2Range = 143;
	long Menu2Time = 0;
	boolean b_LoadPicOK = false;//載入圖完成，顯示動畫
	/**
	 * The first time the menu finishes opening, it starts closing at once, so on entry it shows
	 * itself and then hides.
	 */
	boolean b_Menu2Init = true;
	public game41(int WIDTH,int HEIGHT,VELTANIX me, JavaPhoneAnimation _JPA) {
		FRAME_WIDTH = WIDTH;
		FRAME_HEIGHT=HEIGHT;
		_me = me;
		JPA = _JPA;
		b_VideoPlay = false;
		MotionIndex = 0;// 漢堡紙動畫INDEX
		b_PreLoadImg = false;// 是否要預先載入圖
		for (int i = 0; i < 30; i++)
			b_ShowImg[i] = false;
		b_ShowImg[MotionIndex] = true;
		b_RollComputer = false;
		b_LoadImg = false;
		NowPlayingVideoIndex = -1;
		// Elements 2 and 3 of layers 1 to 3 give the x and y of each slot; both position arrays
		// start identical.
		short[] layer = JPA.GetLayer(6, 10, 0, 1);
		VideoXY[0][0] = layer[2];
		VideoXY[0][1] = layer[3];
		VideoIndexXY[0][0] = layer[2];
		VideoIndexXY[0][1] = layer[3];
		layer = JPA.GetLayer(6, 10, 0, 2);
		VideoXY[1][0] = layer[2];
		VideoXY[1][1] = layer[3];
		VideoIndexXY[1][0] = layer[2];
		VideoIndexXY[1][1] = layer[3];
		layer = JPA.GetLayer(6, 10, 0, 3);
		VideoXY[2][0] = layer[2];
		VideoXY[2][1] = layer[3];
		VideoIndexXY[2][0] = layer[2];
		VideoIndexXY[2][1] = layer[3];

		b_MoveVideo = false;
	}

	public void onTouchEvent(MotionEvent event) {

		float x = event.getX(), y = event.getY();
		// All touches are ignored while the rewind into the video list is running.
		if (!b_MotionToMovie) {
			switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN: // touch down code
				// sx and sy keep the press point; ex and ey follow the latest point, for dragging
				// and dropping.
				sx = x;
				sy = y;
				ex = sx;
				ey = sy;
				_me._game.TouchClick = true;
				if(!b_Menu2ON)
				{
					// The menu opens from -200 only when no opening is in progress and the video
					// list is hidden.
					if(_me._game.TouchSetCollision(x, y, 5, 0, 0, 5, 0, 0)&&!b_Menu2OnMotion&&!b_MovieList)
					{
						b_Menu2ON = true;
						b_Menu2OnMotion = true;
						b_Menu2OffMotion = false;
						m_Menu2X = -200;
						Menu2Time = System.currentTimeMillis();
					}
				}		
				else
				{
					if(_me._game.TouchSetCollision(x, y, 1, 2, 4, 0, 0, 0)&&!b_Menu2OffMotion)
					{
						b_Menu2OffMotion = true;
						b_Menu2OnMotion = false;
						Menu2Time = System.currentTimeMillis();
					}
				
					// Targets 2 to 4 request pages 42 to 44 and stop any playing video first.
					for (int i = 1; i <= 4; i++) {
						if(i==1)
							continue;
						if (_me._game.TouchSetCollision(x, y, 1, 2, 0, i, 0,
								0)) {
							StopVideo();
							b_VideoPlay = false;
							_me._game.m_ChangePage = i + 40;
							_me._game.b_ChangePage = true;
							if(_me._game.m_ChangePage==41)
								_me._game.m_ChangePage = 4;
						}
					}
				}
				if (!b_MovieList) {

					// Tapping this item starts the rewind into the video list; tapping the
					// computer arms drag rotation instead.
					if (_me._game.TouchSetCollision(x, y, 6, 0, 0, 4, 0, 0)) {
						b_MotionToMovie = true;
						b_RollComputer = false;
						movpage_s = 3;
					}

					else if (_me._game.TouchSetCollision(x, y, 6, 1, 0, 0, 0, 0)) {
						b_RollComputer = true;
						movpage_s = 3;
					}
				} else {
					if (_me._game.TouchSetCollision(x, y, 6, 5, 0, 6, 0, 0))// Back
					{
						b_MovieList = false;
						StopVideo();
						b_VideoPlay = false;
					} else {
						// Click Video
						for (int i = 0; i < 2; i++) {
							if (_me._game.TouchSetCollision(x, y, 6, 10, 0,
									i + 1, 0, 0)) {
								movpage_s = 3;
								b_MoveVideo = true;
								m_MoveVideoIndex = i;
								StopVideo();
								b_VideoPlay = false;
							}
						}
						// Tapping the player plays the video now in slot 2, unless one is already
						// playing.
						if (_me._game.TouchSetCollision(x, y, 6, 5, 1, 0, 0, 0)) {
							movpage_s = 3;
							if (!b_VideoPlay)
								PlayVideoIndex(VideoIndex[2]);
						}
					}
				}
				break;
			case MotionEvent.ACTION_UP: // touch up code
				b_RollComputer = false;
				// A drop counts only if the last move point (ex, ey), not the release point, lies
				// on target 3. Dragging slot 0 turns {0,1,2} into {1,2,0}. Dragging slot 1 turns
				// it into {2,0,1}. Either way the dragged video lands in slot 2 and plays.
				if (b_MoveVideo) {
				int Temp = 0;
				if (_me._game.TouchSetCollision(ex, ey, 6, 10, 0, 3, 0, 0)) {
		         if (m_MoveVideoIndex == 0) {
					Temp = VideoIndex[2];
					VideoIndex[2] = VideoIndex[0];
					VideoIndex[0] = VideoIndex[1];
					VideoIndex[1] = Temp;
				} else if (m_MoveVideoIndex == 1) {
					Temp = VideoIndex[2];
					VideoIndex[2] = VideoIndex[1];
					VideoIndex[1] = VideoIndex[0];
					VideoIndex[0] = Temp;
				}
				PlayVideoIndex(VideoIndex[2]);
			}
				b_MoveVideo = false;
			}
				// Every release returns the page to the idle state.
				movpage_s = 0;
				break;
			case MotionEvent.ACTION_MOVE: // touch drag
				ex = x;
			    ey = y;
				// Each 30 px of leftward drag advances one frame and each 30 px rightward steps
				// back, wrapping modulo 15. Shifting sx by 30 lets one long drag step several
				// times. For example, MotionIndex 14 plus a 30 px left drag becomes 15, which
				// wraps to 0.
				if (b_RollComputer) {
					if (x < sx - 30) {
						
						MotionIndex++;
						sx -= 30;
						if (MotionIndex >= 15)
							MotionIndex -= 15;
						for (int i = 0; i < 15; i++)
							b_ShowImg[i] = false;
						b_ShowImg[MotionIndex] = true;
					
					} 
					else if (x > sx + 30) {
					
						MotionIndex--;
						sx += 30;
						if (MotionIndex < 0)
							MotionIndex += 15;
						for (int i = 0; i < 15; i++)
							b_ShowImg[i] = false;
						b_ShowImg[MotionIndex] = true;
					}
				}
				break;
			}
		}
		
	}

	public void Action() {
			// b_LoadImg is cleared only after a full pass finds no missing image.
			if(b_LoadImg||movpage_s == 0)
		{
			boolean b_RpreLoadImg = false;
			for (int i = 0; i < PreLoadPicIndex.length; i++) {
				if (b_RpreLoadImg == true)
					break;
				if (	JPA._AndroidScene[PreLoadPicIndex[i]] == null) {
					JPA.LoadImage(PreLoadPicIndex[i]);
					b_RpreLoadImg = true;
				}
			}
			if (b_RpreLoadImg == false)
				b_LoadImg = false;
			
		}
	
		// The rewind drops one frame per call; at frame 0 it shows the list and starts closing the
		// menu if it is open.
		if (b_MotionToMovie) {
			if (MotionIndex > 0) {
				MotionIndex--;
			
			} else {
				b_MotionToMovie = false;
				b_MovieList = true;
				
				if(b_Menu2ON)
					initMenu2Off();
				m_VideoMenuStartTime = System.currentTimeMillis();
				movpage_s = 3;
			}
		} else if (b_VideoMenuMotion) {
			long elapsed = System.currentTimeMillis() - m_VideoMenuStartTime;
			// The menu's y follows the host Slide curve for 1000 ms and is then pinned to 0.
			m_VideoMenuY = (int) _me._game.Slide(elapsed, -752, 752, 1000, 1);
			if (elapsed > 1000) {
				m_VideoMenuY = 0;
				b_VideoMenuMotion = false;
			}
		}
		// A set m_MovieIndex is consumed by resetting it to -1.
		if (m_MovieIndex != -1) {

			m_MovieIndex = -1;
		}
		// A page leave reported by MoveE stops the video.
		if (movpage_s==1 && b_VideoPlay)
		{
			StopVideo();
			b_VideoPlay = false;
		}

		if(b_Menu2ON)
		{
			// Opening and closing each take 800 ms and end by snapping m_Menu2X to 0.
			if(b_Menu2OnMotion)
			{
				long elapsed = System.currentTimeMillis() - Menu2Time;
				m_Menu2X = (int) _me._game.Slide(elapsed, -m_Menu2Range,m_Menu2Range,800,0);
				if(elapsed>=800)
				{
					b_Menu2OnMotion = false;
					m_Menu2X = 0;
					if(b_Menu2Init)
					{
						b_Menu2OffMotion = true;
						b_Menu2OnMotion = false;
						Menu2Time = System.currentTimeMillis();
						b_Menu2Init = false;
						
					}
					
				}
			}
			else if(b_Menu2OffMotion)
			{
				long elapsed = System.currentTimeMillis() - Menu2Time;
				m_Menu2X = (int) _me._game.Slide(elapsed, 0,-m_Menu2Range,800,0);
				if(elapsed>=800)
				{
					b_Menu2OffMotion = false;
					b_Menu2ON = false;
					b_Menu2Init = false;
					m_Menu2X = 0;
				}
			}
		}
	}

	int pagexy[] = new int[5];
	int zoomxy[] = new int[4];

	public void PaintView(Canvas g) {
		if (!b_MovieList) {
			// The scene view offsets each layer by one of the host's PageMoveX values; the
			// animated computer uses frame MotionIndex of group 1.
			JPA.DrawLayer(g, null, _me._game.PageMoveX[0], 0, 6, 0, 0, 0);
			JPA.DrawLayer(g, null, _me._game.PageMoveX[3], 0, 6, 0, 0, 1);// bag
			JPA.DrawLayer(g, null, _me._game.PageMoveX[3], 0, 6, 0, 0, 2);// sunglass
			JPA.DrawLayer(g, null, _me._game.PageMoveX[2], 0, 6, 0, 0, 3);// computer
			JPA.DrawLayer(g, null, _me._game.PageMoveX[3], 0, 6, 0, 0, 4);// paper
			JPA.DrawLayer(g, null, _me._game.PageMoveX[3], 0, 6, 0, 0, 5);// instruction
			JPA.DrawLayer(g, null, _me._game.PageMoveX[3], 0, 6, 0, 0, 6);// sign
			JPA.DrawLayer(g, null, _me._game.PageMoveX[1], 0, 6, 1, MotionIndex,
						0);
			JPA.DrawLayer(g, null, _me._game.PageMoveX[3], 0, 6, 0, 0, 7);// Compster

		} else if (b_MovieList) {
			// The list view draws layers 0 to 6 of group 5, except layer 5.
			for (int i = 0; i <= 6; i++)// 影片選單開關
			{
				if(i==5)
					continue;
					JPA.DrawLayer(g, null, _me._game.PageMoveX[2], 0,  6, 5, 0, i);
			}
			for (int i = 0; i < 3; i++) 
			{
				// The player slot shows the large frame while a video plays, and otherwise the
				// thumbnail of its video.
				if(i==2)
				{
					JPA.DrawLayer(g, null, _me._game.PageMoveX[2], 0, 6, 10, 0, 0);
					if(b_VideoPlay)
						JPA.DrawLayer(g, null, _me._game.PageMoveX[2], 0, 6, 10, 4, 0);//large
					else
						JPA.DrawLayer(g, null, _me._game.PageMoveX[2]+VideoIndexXY[i][0], VideoIndexXY[i][1], 6, 6, VideoIndex[i]+4, 0);
					JPA.DrawLayer(g, null, _me._game.PageMoveX[2]+VideoIndexXY[i][0], VideoIndexXY[i][1], 6, 6, VideoIndex[i]+4, 1);
				}
				else
				{
					// A slot being dragged is hidden here, because its copy is drawn below,
					// centred near the finger at ex - 150.
					if(!(b_MoveVideo&&m_MoveVideoIndex==i)){
						JPA.DrawLayer(g, null, _me._game.PageMoveX[2] + VideoIndexXY[i][0],
								VideoIndexXY[i][1], 6, 6, 0, 0);
						JPA.DrawFrame(g, null, _me._game.PageMoveX[2] + VideoIndexXY[i][0],
								VideoIndexXY[i][1], 6, 6, VideoIndex[i] + 1);
				}
				
				}
			}
			JPA.DrawLayer(g, null, _me._game.PageMoveX[2], 0, 6, 5, 1, 0);
			if(b_MoveVideo)
				JPA.DrawLayer(g, null, _me._game.PageMoveX[2], 0, 6, 10, 9, 0);
			
			if (b_MoveVideo) {
				JPA.DrawLayer(g, null, _me._game.PageMoveX[2] + ex-150.0, VideoIndexXY[m_MoveVideoIndex][1],
						6, 6, 0, 0);
				JPA.DrawFrame(g, null, _me._game.PageMoveX[2] + ex-150.0, VideoIndexXY[m_MoveVideoIndex][1],
						6, 6, VideoIndex[m_MoveVideoIndex] + 1);

			}
		}
		// The menu frame moves with m_Menu2X; element 4 is hidden once closing starts.
		if(b_Menu2ON)
		{
			JPA.DrawFrame(g, null, _me._game.PageMoveX[2]+m_Menu2X, 0, 1, 2, 0);
			if(!b_Menu2OffMotion)
			JPA.DrawFrame(g, null, _me._game.PageMoveX[2]+m_Menu2X, 0, 1, 2, 4);
		}
		else if(!b_MovieList)
			JPA.DrawLayer(g, null, _me._game.PageMoveX[3], 0, 6, 0, 0, 8);//answeropen
		
		// The loading indicator advances one frame per paint and cycles through frames 0 to 6.
		if(b_LoadImg)
		{
			JPA.DrawLayer(g, null, _me._game.PageMoveX[0]+FRAME_WIDTH/2, FRAME_HEIGHT/2, 8,0,LoadIngPicIndex,0);
			LoadIngPicIndex = LoadIngPicIndex+1<7?LoadIngPicIndex+1:0;
		}
	
		// The first paint at idle opens the side menu, and b_Menu2Init then makes it close again.
		if(!b_LoadPicOK && movpage_s == 0)
		{
			b_LoadPicOK = true;
			b_Menu2OnMotion = true;
			b_Menu2OffMotion = false;
			Menu2Time = System.currentTimeMillis();
			m_Menu2X = -200;
			b_Menu2ON = true;
		}
	}

	float ex, ey, sx, sy;

	/**
	 * Grows zoomxy[2] and zoomxy[3] toward 450 and 350 over 2000 ms from m_VideoMenuStartTime;
	 * zoomxy[0] and zoomxy[1] keep half of each. b_ComputeBig clears 2000 ms after runtime.
	 */
	public void Automagnify() {
		zoomxy[2] = (int) _me._game.Slide(System.currentTimeMillis()
				- m_VideoMenuStartTime, 0, 450, 2000, 1);
		zoomxy[3] = (int) _me._game.Slide(System.currentTimeMillis()
				- m_VideoMenuStartTime, 0, 350, 2000, 1);
		if (System.currentTimeMillis() - runtime > 2000) {
			b_ComputeBig = false;
		}
		zoomxy[0] = zoomxy[2] / 2;
		zoomxy[1] = zoomxy[3] / 2;
	}

	/**
	 * Builds an android.resource URI for the chosen raw video; b_Back selects playVideo2 or
	 * playVideo1, and both receive 41.
	 */
	public void PlayVideoIndex(int Index) {
		NowPlayingVideoIndex = Index;
		String MoviePath;
		switch (NowPlayingVideoIndex) {
		case 0://shame
			MoviePath = "android.resource://" + _me.getPackageName() + "/"
					+ R.raw.c9_30shame1;
		  if (_me.b_Back == true)
			   _me.playVideo2(MoviePath, 41);
	      else
			 _me.playVideo1(MoviePath, 41);
			break;
		case 1://sexual
			MoviePath = "android.resource://" + _me.getPackageName() + "/"
					+ R.raw.c9_36pref2;
			if (_me.b_Back == true)
				_me.playVideo2(MoviePath, 41);
			else
				_me.playVideo1(MoviePath, 41);
			break;
		case 2://sharesex
			MoviePath = "android.resource://" + _me.getPackageName() + "/"
					+ R.raw.c9_36pref3;
			if (_me.b_Back == true)
				_me.playVideo2(MoviePath, 41);
			else
				_me.playVideo1(MoviePath, 41);
			break;
		}
		b_VideoPlay = true;
	}

	/**
	 * Host callbacks: MoveS and MoveE mark the page moves, while MoveSE and MoveEE mark idle, and
	 * MoveSE also restarts preloading.
	 */
	public void MoveS() {
		movpage_s = 2;
	}

	public void MoveSE() {
		movpage_s = 0;
		b_LoadImg = true;
	}

	public void MoveE() {
		movpage_s = 1;
	}

	public void MoveEE() {
		movpage_s = 0;
	}

	/**
	 * Stops both the host's video and its music, and clears the playing flag.
	 */
	public void StopVideo() {

		_me.StopVideo();
		
		_me.StopMusic();
		b_VideoPlay = false;
	}
	/**
	 * Only starts the closing timer; Action animates it only while b_Menu2ON is true.
	 */
	public void initMenu2Off()
	{
		b_Menu2OffMotion = true;
		b_Menu2OnMotion = false;
		Menu2Time = System.currentTimeMillis();
	}

}
