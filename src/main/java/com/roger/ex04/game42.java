/*
 * Runs one interactive page: touch input sets flags, Action advances image loading and slide
 * animations once per frame, and PaintView draws either the rotating device view or a three-slot
 * video list from those same flags. The host is expected to call onTouchEvent, Action and
 * PaintView, while the Move methods set movpage_s, which gates preloading and, at value 1, stops
 * playback. Preloading loads at most one missing picture per Action call until none remain.
 * Dragging a thumbnail onto the third slot rotates the slot order and plays that slot's video
 * through the activity.
 */
package com.roger.ex04;

import android.graphics.Canvas;
import android.view.MotionEvent;

import com.VELTANIX.VELTANIX;
import com.VELTANIX.Gamenode;
import com.VELTANIX.R;
import com.VELTANIX.JavaPhoneAnimation;

public class game42 implements Gamenode {

	public int OverType;
	int FRAME_WIDTH = 0;
	int FRAME_HEIGHT = 0;
	JavaPhoneAnimation JPA = null;
	boolean b_VideoPlay = false;// Video
	int MotionIndex = 0; // Car
	boolean b_PreLoadImg = false;
	/**
	 * Only the entry at MotionIndex is true; rotation clears entries 0 to 14 and then sets one, so
	 * entries 15 to 29 stay false.
	 */
	boolean[] b_ShowImg = new boolean[30];
	boolean b_MovieList = false; // "Movie" Button
	int m_MovieIndex = -1; // MovieStyle
	boolean b_MotionToMovie = false;
	long m_VideoMenuStartTime = 0; // Video
	int m_VideoMenuY = 0; // Video
	boolean b_VideoMenuMotion = false; // Video
	boolean b_ComputeBig = false; // turn big
	public int movpage_s = 0;
	boolean b_RollComputer = false; // Device
	boolean b_LoadImg = false;
	int LoadIngPicIndex = 0;
	/**
	 * Each Action call during preloading loads the first entry whose JPA._AndroidScene slot is
	 * still null.
	 */
	int[] PreLoadPicIndex = { 537, 538, 539, 540, 541, 542, 543, 544, 545,
			546, 547, 548, 549, 550, 551, 631 };
	int NowPlayingVideoIndex = -1; // Video
	/**
	 * Slot positions are copied from elements 2 and 3 of each layer read in the constructor; slot
	 * 2 is the one that plays.
	 */
	int[][] VideoXY = new int[3][2]; // Video(video.imp)
	int[][] VideoIndexXY = new int[3][2]; // Video
	/**
	 * Maps slot to video number; the swaps on release only permute it, so 0, 1 and 2 each stay
	 * present exactly once.
	 */
	int[] VideoIndex = { 0, 1, 2 }; // Video
	boolean b_MoveVideo = false; // Video
	int m_MoveVideoIndex = 0; // Video
	boolean b_Menu2ON = false;
	boolean b_Menu2OnMotion = false;
	boolean b_Menu2OffMotion = false;
	int m_Menu2X = 0;
	int m_Menu2Range = 143;
	long Menu2Time = 0;
	boolean b_LoadPicOK = false;
	/**
	 * While true, the first slide-in of the menu is followed at once by a slide-out.
	 */
	boolean b_Menu2Init = true;
	VELTANIX _me;
	long runtime;
	int screen_x, screen_y, screen_w, screen_h;

	/**
	 * Needs a non-null JPA and activity._game, since both are dereferenced here.
	 */
	public game42(int WIDTH, int HEIGHT, VELTANIX activity,
			JavaPhoneAnimation _JPA) {

		FRAME_WIDTH = WIDTH;
		FRAME_HEIGHT = HEIGHT;
		_me = activity;

		JPA = _JPA; // transfer(ref)
		b_VideoPlay = false;
		MotionIndex = 0;
		b_PreLoadImg = false;
		for (int i = 0; i < b_ShowImg.length; i++)
			b_ShowImg[i] = false;
		b_ShowImg[MotionIndex] = true;
		b_RollComputer = false;

		b_LoadImg = false;

		NowPlayingVideoIndex = -1;

		short[] layer = JPA.GetLayer(6, 10, 1, 1); // Video slot 1
		VideoXY[0][0] = layer[2];
		VideoXY[0][1] = layer[3];
		VideoIndexXY[0][0] = layer[2];
		VideoIndexXY[0][1] = layer[3];
		layer = JPA.GetLayer(6, 10, 1, 2); // Video slot 2
		VideoXY[1][0] = layer[2];
		VideoXY[1][1] = layer[3];
		VideoIndexXY[1][0] = layer[2];
		VideoIndexXY[1][1] = layer[3];
		layer = JPA.GetLayer(6, 10, 1, 3); // Video slot 3 (playing)
		VideoXY[2][0] = layer[2];
		VideoXY[2][1] = layer[3];
		VideoIndexXY[2][0] = layer[2];
		VideoIndexXY[2][1] = layer[3];
		b_MoveVideo = false;
		m_MoveVideoIndex = 0;
		_me._game.m_PrevPageIndex = 0;
	}

	// video imp
	float sx = 0, sy = 0, ex = 0, ey = 0;
	int[] pagexy = new int[5];
	/**
	 * Filled by Automagnify: entries 2 and 3 hold the grown size, and entries 0 and 1 hold half of
	 * each.
	 */
	int[] zoomxy = new int[4];

	public void onTouchEvent(MotionEvent e) {

		float x = e.getX();
		float y = e.getY();
		// All touches are ignored while the rewind to the video list runs in Action.
		if (b_MotionToMovie)
			return;

		switch (e.getAction()) {
		// Codes 0, 1 and 2 are MotionEvent.ACTION_DOWN, ACTION_UP and ACTION_MOVE.
		case 0: // Pressed Down
			sx = x;
			sy = y;
			ex = sx;
			ey = sy;
			_me._game.TouchClick = true;

			if (b_Menu2ON == false) {
				// press "screen_mode"
				if (_me._game.TouchSetCollision(x, y, 5, 0, 0, 5, 0, 0) == true
						&& b_Menu2OnMotion == false && b_MovieList == false) {
					b_Menu2ON = true;
					b_Menu2OnMotion = true;
					b_Menu2OffMotion = false;
					// The menu starts offscreen at -200, and Action then slides it in.
					m_Menu2X = -200;
					Menu2Time = System.currentTimeMillis();
				}
			} else {
				// press the button "butt1\2" of use screen_mode
				if (_me._game.TouchSetCollision(x, y, 1, 2, 4, 0, 0, 0) == true
						&& b_Menu2OffMotion == false) {
					b_Menu2OffMotion = true;
					b_Menu2OnMotion = false;
					Menu2Time = System.currentTimeMillis();
				}
				// Targets 1, 3 and 4 change page to index + 40, except 1, which goes to page 4;
				// for example, index 3 gives page 43.
				for (int index = 1; index <= 4; index++) {
					if (index == 2)
						continue;
					if (_me._game.TouchSetCollision(x, y, 1, 2, 0, index, 0, 0) == true) {
						StopVideo(); // use _me.
						_me._game.m_ChangePage = index + 40;
						_me._game.b_ChangePage = true;
						if (_me._game.m_ChangePage == 41) {
							_me._game.m_ChangePage = 4;
						}
					}
				}
			}
			if (b_MovieList == false) {
				// press "Touch Here" of Car
				if (_me._game.TouchSetCollision(x, y, 6, 0, 0, 4, 0, 0) == true) {
					// Action then counts MotionIndex down to 0 before opening the list.
					b_MotionToMovie = true;
					b_RollComputer = false; // box
					movpage_s = 3;
				}
				// drive the box
				else if (_me._game.TouchSetCollision(x, y, 6, 2, 0, 0, 0, 0) == true) {
					b_RollComputer = true;
					movpage_s = 3;
				}
			}
			// video
			else {
				// leave the video list
				if (_me._game.TouchSetCollision(x, y, 6, 5, 0, 6, 0, 0) == true) {
					b_MovieList = false;
					StopVideo();
				} else {
					// Pressing either of the first two slots starts a drag, and playback stops
					// until a drop or a press replays it.
					for (int i = 0; i < 2; i++) {
						if (_me._game.TouchSetCollision(x, y, 6, 10, 1, i + 1,
								0, 0) == true) {
							movpage_s = 3;
							b_MoveVideo = true;
							m_MoveVideoIndex = i;
							StopVideo();
						}
					}

					if (_me._game.TouchSetCollision(x, y, 6, 5, 1, 0, 0, 0) == true) {
						movpage_s = 3;
						if (b_VideoPlay == false) {
							// Plays whatever video currently occupies slot 2.
							PlayVideoIndex(VideoIndex[2]);
						}
					}

				}
			}

			break;
		case 1: // Takeoff
			b_RollComputer = false; // box
			int temp = 0;
			if (b_MoveVideo == true) { // video move
				// Uses the last move position, not the release point. Starting from {0,1,2},
				// dropping slot 0 gives {1,2,0} and plays 0, and dropping slot 1 gives {2,0,1} and
				// plays 1.
				if (_me._game.TouchSetCollision(ex, ey, 6, 10, 1, 3, 0, 0) == true) {
					if (m_MoveVideoIndex == 0) {
						temp = VideoIndex[2];
						VideoIndex[2] = VideoIndex[0];
						VideoIndex[0] = VideoIndex[1];
						VideoIndex[1] = temp;
					} else if (m_MoveVideoIndex == 1) {
						temp = VideoIndex[2];
						VideoIndex[2] = VideoIndex[1];
						VideoIndex[1] = VideoIndex[0];
						VideoIndex[0] = temp;
					}
					PlayVideoIndex(VideoIndex[2]);
				}
				b_MoveVideo = false; // Video
			}
			// Any release clears movpage_s, which reenables preloading in Action.
			movpage_s = 0;
			break;
		case 2:
			ex = x;
			ey = y;
			if (b_RollComputer) { // rotate the device image
				// Each 30 px of drag steps one frame, and sx moves by 30 so that a long drag keeps
				// stepping. A left drag increments the frame, and wraps by 15 keep it in 0 to 14,
				// for example 14 + 1 becomes 0.
				if (x < sx - 30) {
					MotionIndex++;
					sx -= 30;
					if (MotionIndex >= 15)
						MotionIndex -= 15;
					for (int i = 0; i < 15; i++)
						b_ShowImg[i] = false;
					b_ShowImg[MotionIndex] = true;
				} else if (x > sx + 30) {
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
		default:
			break;
		}
	}

	public void Action() {

		if (b_LoadImg || movpage_s == 0) {
			boolean b_RpreLoadImg = false;
			// The flag breaks the loop after one load, spreading loading over frames; once nothing
			// is missing, b_LoadImg is cleared.
			for (int i = 0; i < PreLoadPicIndex.length; i++) {
				if (b_RpreLoadImg == true) {
					break;
				}
				if (JPA._AndroidScene[PreLoadPicIndex[i]] == null) {
					JPA.LoadImage(PreLoadPicIndex[i]);
					b_RpreLoadImg = true;
				}
			}
			if (!b_RpreLoadImg) {
				b_LoadImg = false;
			}
		}

		// Rewinds one frame per call; on reaching 0 it opens the list, starts closing the menu and
		// records the time used by the list and zoom slides.
		if (b_MotionToMovie == true) { // Video
			if (MotionIndex > 0)
				MotionIndex--;
			else {
				b_MotionToMovie = false;
				b_MovieList = true;
				if (b_Menu2ON == true)
					initMenu2Off();
				m_VideoMenuStartTime = System.currentTimeMillis();
				movpage_s = 3;
			}
		} else if (b_VideoMenuMotion == true) {
			long elapsed = System.currentTimeMillis() - m_VideoMenuStartTime;
			// Slides m_VideoMenuY over 1000 ms using _me._game.Slide, then snaps it to 0.
			m_VideoMenuY = (int) _me._game.Slide(elapsed, -(480 + 272), 480 + 272, 1000, 1);
			if (elapsed > 1000) {
				m_VideoMenuY = 0;
				b_VideoMenuMotion = false;
			}
		}

		if (m_MovieIndex != -1)
			m_MovieIndex = -1;

		// movpage_s is 1 only after MoveE, so starting that transition stops a playing video.
		if (movpage_s == 1) {
			if (b_VideoPlay)
				StopVideo();
		}

		if (b_Menu2ON) {
			if (b_Menu2OnMotion) {
				long elapsed = System.currentTimeMillis() - Menu2Time;
				// Slides the menu in over 800 ms, then pins it at 0. On the first opening,
				// b_Menu2Init turns this straight into a slide-out.
				m_Menu2X = (int) _me._game.Slide(elapsed, -m_Menu2Range, m_Menu2Range, 800, 0);
				if (elapsed >= 800) {
					b_Menu2OnMotion = false;
					m_Menu2X = 0;
					if (b_Menu2Init) {
						b_Menu2OffMotion = true;
						b_Menu2OnMotion = false;
						Menu2Time = System.currentTimeMillis();
						b_Menu2Init = false;
					}
				}
			} else if (b_Menu2OffMotion) {
				long elapsed = System.currentTimeMillis() - Menu2Time;
				// Slides the menu back out over 800 ms, then hides it and resets its offset.
				m_Menu2X = (int) _me._game.Slide(elapsed, 0, -m_Menu2Range, 800, 0);
				if (elapsed >= 800) {
					b_Menu2OffMotion = false;
					b_Menu2ON = false;
					b_Menu2Init = false;
					m_Menu2X = 0;
				}
			}
		}

	}

	public void PaintView(Canvas g) {

		// Each layer uses its own PageMoveX entry, so parts of the page can shift separately
		// during page moves.
		if (b_MovieList == false) {
			JPA.DrawLayer(g, null, _me._game.PageMoveX[0], 0, 6, 0, 0, 0);

			JPA.DrawLayer(g, null, _me._game.PageMoveX[3], 0, 6, 0, 0, 1); // "line"

			JPA.DrawLayer(g, null, _me._game.PageMoveX[3], 0, 6, 0, 0, 2); // "The screen shows"

			JPA.DrawLayer(g, null, _me._game.PageMoveX[2], 0, 6, 0, 0, 3); // "Use screens"

			JPA.DrawLayer(g, null, _me._game.PageMoveX[3], 0, 6, 0, 0, 4); // "Car sales"

			JPA.DrawLayer(g, null, _me._game.PageMoveX[3], 0, 6, 0, 0, 5); // "TOURIST"

			JPA.DrawLayer(g, null, _me._game.PageMoveX[3], 0, 6, 0, 0, 6); // "Press Here"

			// Draws the device frame chosen by MotionIndex directly, not by b_ShowImg.
			JPA.DrawLayer(g, null, _me._game.PageMoveX[1], 0, 6, 2, MotionIndex, 0);

			JPA.DrawLayer(g, null, _me._game.PageMoveX[3], 0, 6, 0, 0, 7); // "chat room"

		}
		// video
		else if (b_MovieList == true) {

			for (int i = 0; i <= 6; i++) {
				if (i == 5)
					continue;
				JPA.DrawLayer(g, null, _me._game.PageMoveX[2], 0, 6, 5, 0, i);
			}

			for (int i = 0; i < 3; i++) {
				// Slot 2 always draws its frame; while a video plays it shows the playing layer,
				// and otherwise it draws element 0 of group VideoIndex + 4.
				if (i == 2) {
					JPA.DrawLayer(g, null, _me._game.PageMoveX[2], 0, 6, 10, 1, 0);

					if (b_VideoPlay == true) {
						JPA.DrawLayer(g, null, _me._game.PageMoveX[2], 0, 6, 10, 5, 0);
					} else {
						JPA.DrawLayer(g, null, _me._game.PageMoveX[2] + VideoIndexXY[i][0],
								VideoIndexXY[i][1], 6, 7, VideoIndex[i] + 4, 0);
					}

					JPA.DrawLayer(g, null, _me._game.PageMoveX[2] + VideoIndexXY[i][0], VideoIndexXY[i][1], 6,
							7, VideoIndex[i] + 4, 1);

				} else {
					// The dragged slot is left out here and drawn at the finger position further
					// down.
					if (b_MoveVideo == true && m_MoveVideoIndex == i) {
						continue;
					}
					JPA.DrawLayer(g, null, _me._game.PageMoveX[2] + VideoIndexXY[i][0], VideoIndexXY[i][1],
							6, 7, 0, 0);
					JPA.DrawFrame(g, null, _me._game.PageMoveX[2] + VideoIndexXY[i][0], VideoIndexXY[i][1],
							6, 7, VideoIndex[i] + 1);

				}
			}
			JPA.DrawLayer(g, null, _me._game.PageMoveX[2], 0, 6, 5, 1, 0);

			if (b_MoveVideo == true) {
				// The dragged thumbnail follows the move x, offset left by 150, at its slot's
				// original y.
				JPA.DrawLayer(g, null, _me._game.PageMoveX[2] + ex - 150.0, VideoIndexXY[m_MoveVideoIndex][1], 6, 7, 0,
						0);
				JPA.DrawFrame(g, null, _me._game.PageMoveX[2] + ex - 150.0, VideoIndexXY[m_MoveVideoIndex][1],
						6, 7, VideoIndex[m_MoveVideoIndex] + 1);
			}
			if (b_MoveVideo == true) {
				JPA.DrawLayer(g, null, _me._game.PageMoveX[2], 0, 6, 10, 10, 0);
			}

		}

		if (b_Menu2ON) { // 使用screen_mode
			JPA.DrawFrame(g, null, _me._game.PageMoveX[2] + m_Menu2X, 0, 1, 2, 1);

			if (b_Menu2OffMotion == false) {
				JPA.DrawFrame(g, null, _me._game.PageMoveX[2] + m_Menu2X, 0, 1, 2, 4);
			}
		} else {
			if (b_MovieList == false)
				JPA.DrawLayer(g, null, _me._game.PageMoveX[3], 0, 6, 0, 0, 8); // 圖標

		}

		if (b_LoadImg) {
			JPA.DrawLayer(g, null, (_me._game.PageMoveX[0] + FRAME_WIDTH / 2),
					(FRAME_HEIGHT / 2), 8, 0, LoadIngPicIndex, 0);
			// The loading animation cycles through frames 0 to 6, advancing once per paint.
			LoadIngPicIndex = (LoadIngPicIndex + 1 < 7) ? LoadIngPicIndex + 1 : 0;
		}

		// The first paint with movpage_s at 0 opens the menu once; with b_Menu2Init set, it slides
		// in and then back out.
		if (!b_LoadPicOK && movpage_s == 0) {
			b_LoadPicOK = true;
			b_Menu2OnMotion = true;
			b_Menu2OffMotion = false;
			Menu2Time = System.currentTimeMillis();
			m_Menu2X = -200;
			b_Menu2ON = true;
		}

	}

	/**
	 * Grows the zoom size over 2000 ms from the list start time, and halves it into entries 0 and
	 * 1; for example, a width of 450 gives 225. b_ComputeBig is cleared once 2000 ms have passed
	 * since runtime.
	 */
	public void Automagnify() {

		zoomxy[2] = (int) _me._game.Slide(System.currentTimeMillis() - m_VideoMenuStartTime, 0, 450, 2000, 1);
		zoomxy[3] = (int) _me._game.Slide(System.currentTimeMillis() - m_VideoMenuStartTime, 0, 350, 2000, 1);
		if (System.currentTimeMillis() - runtime > 2000) {
			b_ComputeBig = false;
		}
		zoomxy[0] = zoomxy[2] / 2;
		zoomxy[1] = zoomxy[3] / 2;
	}

	/**
	 * Builds an android.resource URI from the package name and a raw id, and b_Back picks which
	 * activity player receives it. An index outside 0 to 2 starts nothing, but b_VideoPlay is
	 * still set.
	 */
	public void PlayVideoIndex(int Index) {
		NowPlayingVideoIndex = Index;

		switch (NowPlayingVideoIndex) {
		case 0:
			String MoviePath = "android.resource://" + _me.getPackageName()
					+ "/" + R.raw.x1;
			if (_me.b_Back) {
				_me.playVideo2(MoviePath, 42);
			} else {
				_me.playVideo1(MoviePath, 42);
			}
			break;
		case 1:
			MoviePath = "android.resource://" + _me.getPackageName() + "/"
					+ R.raw.x2;
			if (_me.b_Back) {
				_me.playVideo2(MoviePath, 42);
			} else {
				_me.playVideo1(MoviePath, 42);
			}
			break;
		case 2:
			MoviePath = "android.resource://" + _me.getPackageName() + "/"
					+ R.raw.x3;
			if (_me.b_Back) {
				_me.playVideo2(MoviePath, 42);
			} else {
				_me.playVideo1(MoviePath, 42);
			}
			break;
		}
		b_VideoPlay = true;

	}

	/**
	 * Stops both the video and the music, so any page change or drag also silences audio.
	 */
	public void StopVideo() {
		_me.StopVideo();
		_me.StopMusic();

		b_VideoPlay = false;
	}

	/**
	 * The Move methods only set movpage_s; Action and onTouchEvent react to it on later calls.
	 */
	public void MoveS() {
		movpage_s = 2;
	}

	/**
	 * Also requests preloading, which continues until every listed picture is loaded.
	 */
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
	 * Only starts the slide-out; Action finishes it and hides the menu after 800 ms.
	 */
	public void initMenu2Off() {
		b_Menu2OffMotion = true;
		b_Menu2OnMotion = false;
		Menu2Time = System.currentTimeMillis();
	}

}
