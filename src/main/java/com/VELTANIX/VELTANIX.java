/*
 * Hosts the game in a full-screen Activity. onCreate sets the layout, loads animation data into
 * JavaPhoneAnimation, and resolves each image file name to a drawable id. It then builds gamemain
 * and hands it to the renderer of the ImageZoomView. A background LooperThread posts message 2
 * every 50 ms to a Handler on the main thread. That Handler ends the process when the game's
 * dogtime is more than 3000 ms old, and opens fburl when fbConnect is set. The Activity also plays
 * positioned videos in two VideoViews and keeps the playback position across pause and resume. It
 * plays sound through one MediaPlayer and stores int arrays in SharedPreferences.
 */
package com.VELTANIX;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Debug;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.view.GestureDetector;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.MediaController;
import android.widget.VideoView;

import com.G3d.ImageZoomView;
import com.main.determined;
import com.main.gamemain;

import java.io.IOException;
import java.io.InputStream;

public class VELTANIX extends Activity implements GestureDetector.OnGestureListener {
	
	float value[] = new float[7];

	determined _determined;

	SharedPreferences.Editor editor;
	SharedPreferences settings;

	/**
	 * Name of the preferences file that writeRecord and readRecord share through settings and
	 * editor.
	 */
	static final String PREFS_NAME = "MyPrefsFileD";
	int DebugNumber;
	public ImageZoomView view3d;

	public gamemain _game;
	public boolean b_PlayMusic = false;
	/**
	 * Name passed to JPA.LoadAni in onCreate.
	 */
	public final static String jAniName = "jj.jAni";

	int FRAME_WIDTH;
	int FRAME_HEIGHT;
	int FRAME_WIDTH_1;
	int FRAME_HEIGHT_1;
	Bitmap ImageBitmap = null;
	Bitmap TempBitmap = null;

	Handler ActionHandler;

	Thread MclockThread;
	Canvas mCanvas = null;
	JavaPhoneAnimation JPA;
	boolean exitgame;

	/**
	 * True from onResume until onPause, and the watchdog tick does nothing while it is false.
	 */
	public boolean backhome = true;
	public boolean stop;

	short[] MOVdraw;
	int index;
	int m_MiddleY;
	int m_PageViewIndex;
	int m_iGameState;

	float sx = -100, sy = -100;
	float ex = -100, ey = -100;
	int MoveRangeX = 0;
	boolean TouchClick = false;

	/**
	 * Set by onFling with the detector's velocities in pixels per second. Nothing in this class
	 * resets it.
	 */
	public boolean b_Fling = false;
	public float b_FlingSpeedX = 0;
	public float b_FlingSpeedY = 0;
	private GestureDetector detector;

	private ImageView mImageView01;
	private MediaPlayer mMediaPlayer01;
	public VideoView mVideoView01;
	public VideoView mVideoView02;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		try {
			super.onCreate(savedInstanceState);
			requestWindowFeature(Window.FEATURE_NO_TITLE);
			getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
					WindowManager.LayoutParams.FLAG_FULLSCREEN);
			// set screen size
			DisplayMetrics dm = new DisplayMetrics();
			getWindowManager().getDefaultDisplay().getMetrics(dm);

			detector = new GestureDetector(this);

			mVideoView01 = (VideoView) findViewById(R.id.myVideoView1);
			mVideoView02 = (VideoView) findViewById(R.id.myVideoView2);

			settings = getSharedPreferences(PREFS_NAME, 0);
			editor = settings.edit();
				FRAME_WIDTH = dm.widthPixels;
				// The width follows the display, but the height is fixed at 752 for every device.
				FRAME_HEIGHT = 752;

			// Sets the layout and view3d, so it must run before view3d is used for the renderer
			// below.
			SetScreenmode(0);


			JPA = new JavaPhoneAnimation(this);
			// LoadAni must run before initId, which sizes ImageId from JPA.m_Image and reads
			// JPA.m_ImageFileName.
			JPA.LoadAni(jAniName);
			initId();
			view3d.mRenderer.runningScene_ = JPA._AndroidScene;
			// Gives each loaded image one row of 8 ints.
			JPA.opengl_v = new int[JPA.m_Image.length][8];
			_game = new gamemain(JPA, FRAME_WIDTH, FRAME_HEIGHT,
					com.VELTANIX.VELTANIX.this);
			
			 view3d.mRenderer._game=this._game;
			mMediaPlayer01 = new MediaPlayer();
			b_PlayMusic = false;
			// Created on the main thread, so each tick posted by LooperThread runs on the UI
			// thread.
			ActionHandler = new Handler() {
				@Override
				public void handleMessage(Message msg) {
					switch (msg.what) {
					case 2:

						if (_game != null) {
							if (_game.dogStart && backhome) {
								// watchdog: kill the process when the game loop stalls
								if ((System.currentTimeMillis() - _game.dogtime) > 3000) {
									// If the game has not updated dogtime for over 3000 ms, for
									// example 3050 ms, the process is killed.
									android.os.Process
											.killProcess(android.os.Process
													.myPid());
									System.exit(0);
								}
								// The flag is cleared before the browser is opened, so the next 50
								// ms tick does not open it again.
								if (fbConnect) {
									fbConnect = false;
									Uri uri = Uri.parse(fburl);
									Intent intent = new Intent(
											Intent.ACTION_VIEW, uri);
									startActivity(intent);
								}
							}
						}
						break;
					default:
						break;
					}
					super.handleMessage(msg);
				}
			};
			try {
				// Started only after ActionHandler is assigned, because its run loop sends to that
				// handler.
				MclockThread = new LooperThread();
				MclockThread.start();
			} catch (Throwable Tx) {

			}
		} catch (Exception Ex) {

		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		try {
			// The gesture detector runs first, so a fling on this event already sets b_Fling when
			// the game handles the same event.
			this.detector.onTouchEvent(event);
			_game.onTouchEvent1(event);
		} catch (Exception e) {
		}
		// Every touch is consumed, even when handling throws.
		return true;
	}

	@Override
	public boolean onKeyUp(int keyCode, KeyEvent msg) {

		return true;
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent msg) {
		// exitgame is set before finish, so onPause and onResume skip their video work and onStop
		// frees the game.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			try {
				exitgame = true;
				finish();
			} catch (Exception e) {
				e.toString();
			}
		}
		// Returns true for every key, so keys other than back are consumed and get no default
		// handling.
		return true;
	}

	/**
	 * Decodes a raw resource as ARGB_8888. The stream is closed in finally even when decoding
	 * throws, and close errors are ignored.
	 */
	public static Bitmap readBitMap(Context context, int resId) {
		BitmapFactory.Options opt = new BitmapFactory.Options();
		opt.inPreferredConfig = Bitmap.Config.ARGB_8888;

		opt.inPurgeable = true;
		opt.inInputShareable = true;
		InputStream is = context.getResources().openRawResource(resId);
		try {
			return BitmapFactory.decodeStream(is, null, opt);
		} finally {
			try {
				is.close();
			} catch (IOException e) {
			}
		}
	}

	int[] ImageId;

	/**
	 * Fills one image slot on demand. It relies on initId having filled ImageId at the same index.
	 */
	public void loadimage(int index) {
		JPA.m_Image[index] = readBitMap(getApplicationContext(), ImageId[index]);

	}

	public void writeok() {
		editor.commit();
	}

	String saveKey;
	String debugs;
	boolean Sret;

	/**
	 * The count goes under str + "0" and the values under str + "Load:1" up to "Load:n". For
	 * example, str "S" with {7, 9} stores S0=2, SLoad:1=7 and SLoad:2=9. Keys left from a longer
	 * earlier array remain, but readRecord reads only the stored count.
	 */
	public void writeRecord(java.lang.String str, int[] id) {
		try {
			
			int SaveIndex=1;
			editor.putInt(str + 0, id.length);
			for (int i = 0; i < id.length; i++) {
				saveKey = str + "Load:" + (SaveIndex++);
				editor.putInt(saveKey, id[i]);
			}
			writeok();
		} catch (Exception Es) {
			debugs = Es.toString();
		}
	}

	/**
	 * Returns null when the count key is missing or 0, or when reading throws. A missing value key
	 * reads as 0.
	 */
	public int[] readRecord(java.lang.String str) {
		int number = 0;
		int[] Data;
		int LoadIndex=1;
		try {
			number = settings.getInt(str + 0, 0);
			if (number > 0) {
				Data = new int[number];
				for (int i = 0; i < number; i++) {
					String key = str + "Load:" + (LoadIndex++);
					Data[i] = settings.getInt(key, 0);
				}
			} else {
				Data = null;
			}
		} catch (Exception Eq) {
			debugs = Eq.toString();
			Data = null;
		}
		return Data;
	}

	private void doDraw() throws IOException {

	}

	public void SetScreenmode(int Mod) {

		switch (Mod) {
		case 0:
			setContentView(R.layout.lanout1);

			view3d = (ImageZoomView) this.findViewById(R.id.zoomview);
			view3d.setWindowSize(FRAME_WIDTH, FRAME_HEIGHT);

			
			break;

		}
	}

	@Override
	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
			float velocityY) {
		b_Fling = true;
		b_FlingSpeedX = velocityX;
		b_FlingSpeedY = velocityY;
		return true;
	}


	@Override
	public boolean onDown(MotionEvent arg0) {
		return false;
	}

	@Override
	public void onLongPress(MotionEvent arg0) {

	}

	@Override
	public boolean onScroll(MotionEvent arg0, MotionEvent arg1, float arg2,
			float arg3) {
		return false;
	}

	@Override
	public void onShowPress(MotionEvent arg0) {

	}

	@Override
	public boolean onSingleTapUp(MotionEvent arg0) {
		return false;
	}

	/**
	 * Posts message 2 every 50 ms. An interrupt ends the loop, either through the interrupted()
	 * check or through the exception thrown from sleep.
	 */
	class LooperThread extends Thread {
		@Override
		public void run() {
			super.run();
			try {
				while (true) {
					Message m = new Message();
					m.what = 2;
					ActionHandler.sendMessage(m);
					Thread.sleep(50);
					if (interrupted()) {
						break;
					}
				}

			} catch (Exception exception1) {
			}
		}
	}

	public boolean fbConnect = false;
	public String fburl;

	String VideoPath;

	public void playVideo1(final String strPath, int MovieXYIndex) {
		// The index and path are kept so that onResume can replay the same clip on the second
		// view.
		VideoIndex = MovieXYIndex;
		VideoPath = strPath;
		mVideoView01 = (VideoView) findViewById(R.id.myVideoView1);
		// Sets the size of both views first. Then the switch places this view at a fixed X and Y
		// per index. An index without a case, such as 3 in SetVideoSize, keeps its earlier size.
		SetVideoSize(MovieXYIndex);

		switch (MovieXYIndex) {
		case 0:
			mVideoView01.setX(405);
			mVideoView01.setY(125);
			break;
		case 1:
			mVideoView01.setX(197);
			mVideoView01.setY(170);
			break;
		case 2:
			mVideoView01.setX(334);
			mVideoView01.setY(142);
			break;
		case 3:
			mVideoView01.setX(213);
			mVideoView01.setY(161);
			break;
		case 4:
			mVideoView01.setX(158);
			mVideoView01.setY(180);
			break;
		case 41:
			mVideoView01.setX(331);
			mVideoView01.setY(168);
			break;
		case 42:
			mVideoView01.setX(316);
			mVideoView01.setY(159);
			break;
		case 43:
			mVideoView01.setX(289);
			mVideoView01.setY(149);
			break;
		case 44:
			mVideoView01.setX(310);
			mVideoView01.setY(155);
			break;
		}
		if (strPath == "") {
			return;
		}

		mVideoView01.setVideoURI(Uri.parse(strPath));

		mVideoView01.setMediaController(new MediaController(this));
		mVideoView01.requestFocus();
		mVideoView01.start();

		// The saved position is used only on game page 4 and only when it is positive. Resetting
		// it to -1 makes the seek happen once.
		if (_game.m_PageViewIndex == 4) {
			if (mPositionWhenPaused > 0) {
				mVideoView01.seekTo(mPositionWhenPaused);
				mPositionWhenPaused = -1;
			}
		}
		mVideoView01.isPlaying();
	}

	/**
	 * Uses the same placement table as playVideo1 on the second view, but does no seeking.
	 * onResume seeks after calling it.
	 */
	public void playVideo2(final String strPath, int MovieXYIndex) {
		VideoIndex = MovieXYIndex;
		VideoPath = strPath;
		mVideoView02 = (VideoView) findViewById(R.id.myVideoView2);
		SetVideoSize(MovieXYIndex);

		switch (MovieXYIndex) {
		case 0:
			mVideoView02.setX(405);
			mVideoView02.setY(125);
			break;
		case 1:
			mVideoView02.setX(197);
			mVideoView02.setY(170);
			break;
		case 2:
			mVideoView02.setX(334);
			mVideoView02.setY(142);
			break;
		case 3:
			mVideoView02.setX(213);
			mVideoView02.setY(161);
			break;
		case 4:
			mVideoView02.setX(158);
			mVideoView02.setY(180);
			break;
		case 41:
			mVideoView02.setX(331);
			mVideoView02.setY(168);
			break;
		case 42:
			mVideoView02.setX(316);
			mVideoView02.setY(159);
			break;
		case 43:
			mVideoView02.setX(289);
			mVideoView02.setY(149);
			break;
		case 44:
			mVideoView02.setX(310);
			mVideoView02.setY(155);
			break;
		}
		if (strPath == "") {
			return;
		}
		mVideoView02.setVideoURI(Uri.parse(strPath));

		mVideoView02.setMediaController(new MediaController(this));
		mVideoView02.requestFocus();
		mVideoView02.start();

		mVideoView02.isPlaying();

	}

	/**
	 * Each view is detached, stopped and moved to x 1300, then both references are dropped. With
	 * both references null, onPause no longer records a position.
	 */
	public void StopVideo() {
		mPositionWhenPaused = -1;
		if (mVideoView01 != null) {
			mVideoView01.setMediaController(null);
			mVideoView01.stopPlayback();
			mVideoView01.setX(1300);
		}
		if (mVideoView02 != null) {
			mVideoView02.setMediaController(null);
			mVideoView02.stopPlayback();
			mVideoView02.setX(1300);
		}
		mVideoView01 = null;
		mVideoView02 = null;
	}

	/**
	 * -1 means no saved position; a positive value is the millisecond position to restore.
	 */
	private int mPositionWhenPaused = -1;
	int VideoIndex = 0;
	/**
	 * The first onResume only sets b_AppStart. The next one brings the second view to the front
	 * and sets b_Back. From then on, onPause reads the position from the second view.
	 */
	boolean b_AppStart = false;
	public boolean b_Back = false;

	@Override
	public void onResume() {
		super.onResume();
		backhome = true;
		if (!exitgame) {
			if (_game != null) {
				_game.dogtime = System.currentTimeMillis();
				if (!b_Back) {
					if (b_AppStart) {

						mVideoView02 = (VideoView) this
								.findViewById(R.id.myVideoView2);

						// The reference is dropped again right away, so only a later play call
						// sets it.
						mVideoView02.bringToFront();
						mVideoView02 = null;
						b_Back = true;
					} else {
						b_AppStart = true;
					}

				}

				// Stops the first view and restarts the stored clip on the second at the saved
				// position, then clears the position.
				if (mPositionWhenPaused > 0) {
					mVideoView01.stopPlayback();

					playVideo2(VideoPath, VideoIndex);

					mVideoView02.seekTo(mPositionWhenPaused);
					mPositionWhenPaused = -1;

				}

			}

		}
	}

	@Override
	public void onPause() {
		super.onPause();
		backhome = false;

		if (!exitgame) {
			if (_game != null) {
				_game.dogtime = System.currentTimeMillis();
				// A position is recorded only while a video reference is held, meaning between a
				// play call and StopVideo.
				if (mVideoView01 != null || mVideoView02 != null) {
					mVideoView01 = (VideoView) this
							.findViewById(R.id.myVideoView1);

					mVideoView02 = (VideoView) this
							.findViewById(R.id.myVideoView2);

					if (!b_Back) {
						mPositionWhenPaused = mVideoView01
								.getCurrentPosition();
					} else {
						mPositionWhenPaused = mVideoView02
								.getCurrentPosition();
					}

				}

			}

		}
	}

	@Override
	protected void onStop() {
		super.onStop();
		// Only when back was pressed: frees the game's pages and images and drops the game, player
		// and view references.
		if (exitgame) {
			if (_game != null) {
				_game.SetPageAllNull();
				_game.JPA.FreeAllImage();
				_game = null;
				mMediaPlayer01 = null;
				mVideoView01 = null;
				mVideoView02 = null;

			}
			super.onDestroy();
		}
	}

	@Override
	protected void onDestroy() {
		// Ends the whole process instead of leaving it cached.
		super.onDestroy();
		Debug.stopMethodTracing();
		android.os.Process.killProcess(android.os.Process.myPid());
		System.exit(0);

	}

	/**
	 * Index 0 selects tapsound and 1 selects cdmusic. Any other index gets a fresh player.
	 */
	public void PlayMusic(int Index) {
		b_PlayMusic = true;
		// A held player that still plays is released by its own completion listener.
		if (mMediaPlayer01 != null && !mMediaPlayer01.isPlaying()) {
			mMediaPlayer01.release();
		}

		switch (Index) {
		case 0:

			mMediaPlayer01 = MediaPlayer.create(this, R.raw.tapsound);

			break;
		case 1:
			mMediaPlayer01 = MediaPlayer.create(this, R.raw.cdmusic);

			break;
		default:
			mMediaPlayer01 = new MediaPlayer();
		}

		// MediaPlayer.create returns a prepared player, so stop followed by prepare puts it back
		// into the prepared state before start. When create returns null, the prepare call throws
		// and is caught below.
		try {
			if (mMediaPlayer01 != null) {
				mMediaPlayer01.stop();
			}
			mMediaPlayer01.prepare();
			mMediaPlayer01.start();
			// When playback ends, the listener releases that player. Only if it is still the held
			// one does it drop it and clear b_PlayMusic.
			mMediaPlayer01
					.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
						@Override
						public void onCompletion(MediaPlayer arg0) {
							try {
								arg0.release();
								if (mMediaPlayer01 == arg0) {
									mMediaPlayer01 = null;
									b_PlayMusic = false;
								}
							} catch (Exception E4) {

							}
						}

					});

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Stops and releases the current player but leaves b_PlayMusic unchanged.
	 */
	public void StopMusic() {
		try {
			if (mMediaPlayer01 != null) {
				mMediaPlayer01.stop();
				mMediaPlayer01.release();
				mMediaPlayer01 = null;
			}

		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * Both views always get the same height and width. In most cases the second view copies the
	 * first view's values. Index 3 has no case, so sizes stay as set before.
	 */
	public void SetVideoSize(int SizeIndex) {
		mVideoView01 = (VideoView) findViewById(R.id.myVideoView1);
		mVideoView02 = (VideoView) findViewById(R.id.myVideoView2);

		switch (SizeIndex) {
		case 0:

			mVideoView01.getLayoutParams().height = 374;
			mVideoView01.getLayoutParams().width = 660;

			mVideoView02.getLayoutParams().height = 374;
			mVideoView02.getLayoutParams().width = 660;

			break;
		case 1:

			mVideoView01.getLayoutParams().height = 325;
			mVideoView01.getLayoutParams().width = 560;

			mVideoView02.getLayoutParams().height = 325;
			mVideoView02.getLayoutParams().width = 560;

			break;

		case 2:

			mVideoView01.getLayoutParams().height = 343;
			mVideoView01.getLayoutParams().width = 609;

			mVideoView02.getLayoutParams().height = 343;
			mVideoView02.getLayoutParams().width = 609;

			break;

		case 4:

			mVideoView01.getLayoutParams().height = 335;
			mVideoView01.getLayoutParams().width = 590;

			mVideoView02.getLayoutParams().height = mVideoView01
					.getLayoutParams().height;
			mVideoView02.getLayoutParams().width = mVideoView01
					.getLayoutParams().width;

			break;

		case 41:

			mVideoView01.getLayoutParams().height = 315;
			mVideoView01.getLayoutParams().width = 614;

			mVideoView02.getLayoutParams().height = mVideoView01
					.getLayoutParams().height;
			mVideoView02.getLayoutParams().width = mVideoView01
					.getLayoutParams().width;

			break;

		case 42:

			mVideoView01.getLayoutParams().height = 335;
			mVideoView01.getLayoutParams().width = 650;

			mVideoView02.getLayoutParams().height = mVideoView01
					.getLayoutParams().height;
			mVideoView02.getLayoutParams().width = mVideoView01
					.getLayoutParams().width;

			break;

		case 43:

			mVideoView01.getLayoutParams().height = 359;
			mVideoView01.getLayoutParams().width = 693;

			mVideoView02.getLayoutParams().height = mVideoView01
					.getLayoutParams().height;
			mVideoView02.getLayoutParams().width = mVideoView01
					.getLayoutParams().width;

			break;

		case 44:

			mVideoView01.getLayoutParams().height = 341;
			mVideoView01.getLayoutParams().width = 658;

			mVideoView02.getLayoutParams().height = mVideoView01
					.getLayoutParams().height;
			mVideoView02.getLayoutParams().width = mVideoView01
					.getLayoutParams().width;

			break;

		}

	}

	/**
	 * Maps each image file name to a drawable id in this package. getIdentifier gives 0 for a name
	 * it cannot find.
	 */
	public void initId() {
		
		ImageId = new int[JPA.m_Image.length];
		for (int i = 0; i < ImageId.length; i++) {
			ImageId[i] = getResources().getIdentifier(JPA.m_ImageFileName[i],
					"drawable", getPackageName());
		}
		
	}
}
