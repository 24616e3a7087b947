/*
 * Runs one interactive page: it takes touches, advances timed animations each frame and draws
 * image layers through the shared JavaPhoneAnimation. onTouchEvent only sets flags and indices,
 * for opening or closing the side menu, drag rotation, entering the movie list, playing a clip or
 * asking _me._game for a page change. Action then advances the menu slides and the frame countdown
 * from those flags and loads missing images one per call. PaintView draws either the main scene or
 * the movie list, plus the menu, from the same flags. The public Move methods set movpage_s, which
 * gates image loading and stops a playing video.
 */
package com.roger.ex04;

import android.graphics.Canvas;
import android.view.MotionEvent;

import com.VELTANIX.VELTANIX;
import com.VELTANIX.Gamenode;
import com.VELTANIX.R;
import com.VELTANIX.JavaPhoneAnimation;

/**
 * Touch handling, per-frame updates and painting are separate calls, so all the state they share
 * lives in these fields.
 */
public class game43 implements Gamenode {
    int screen_w, screen_h, screen_x, screen_y;  //手機螢幕的寬和高

    /*--------簡報程式需要的參數，全部必須加在game*.java上面!!!-----------*/
    int FRAME_WIDTH  = 0, FRAME_HEIGHT = 0;   /*<---遊戲中螢幕的寬和高*/


    /*--------簡報程式需要的變數，宣告在以下-------------------*/
    JavaPhoneAnimation JPA = null;
    /**
     * _me gives access to the shared page state in _me._game, video and music control, and the
     * package name used to build raw resource URIs.
     */
    VELTANIX _me;
    boolean b_VideoPlay = false;
    /**
     * Selects the frame of the rotating image drawn in PaintView; dragging keeps it in the range 0
     * to 14.
     */
    int MotionIndex = 0;
    public int OverType;
    /**
     * Holds 0 when idle, 1 after MoveE, 2 after MoveS and 3 during rotation or movie touches;
     * ACTION_UP, MoveSE and MoveEE reset it to 0. Action loads images only at 0 unless b_LoadImg
     * is set, and stops a playing video at 1.
     */
    public int movpage_s = 0;
    boolean b_RollComputer = false;

    /**
     * While set, touches are ignored and Action lowers MotionIndex by one per call before opening
     * the list; for example, from 5 it takes five calls and the sixth switches.
     */
    boolean b_MotionToMovie = false;
    long m_VideoMenuStartTime = 0;
    int m_VideoMenuY = 0;
    boolean b_VideoMenuMotion = false;

    int m_MovieIndex = -1;
    boolean b_MovieList = false;

    boolean b_ComputeBig = false;

    //圖片loading
    boolean b_PreLoadImg = false;
    boolean b_LoadImg = false;
    int LoadIngPicIndex = 0;
    /**
     * Action checks each of these indexes in JPA._AndroidScene and loads the ones that are still
     * null.
     */
    int[] PreLoadPicIndex = {570, 571, 572, 573, 574, 575, 576, 577, 578, 579, 580, 581, 582, 583, 584,632};

    boolean[] b_ShowImg = new boolean[30];

    int NowPlayingVideoIndex = -1;

    int[][] VideoXY = new int[3][2];
    int[][] VideoIndexXY = new int[3][2];
    int[] VideoIndex = {0, 1, 2};
    boolean b_MoveVideo = false;
    int m_MoveVideoIndex = 0;

    boolean b_Menu2ON = false;
    boolean b_Menu2OnMotion = false;
    boolean b_Menu2OffMotion = false;
    int m_Menu2X = 0;
    /**
     * Horizontal distance passed to Slide for both the opening and the closing menu animation.
     */
    int m_Menu2Range = 143;
    long Menu2Time = 0;

    boolean b_LoadPicOK = false;
    /**
     * While true, the first completed opening of the menu immediately starts closing it again.
     */
    boolean b_Menu2Init = true;

    /**
     * (sx, sy) is the touch start; during rotation sx is shifted by 30 per step, so it acts as a
     * moving reference point.
     */
    float sx = 0, sy = 0, ex = 0, ey = 0;

    int[] pagexy = new int[5];
    int[] zoomxy = new int[4];
    long runtime;

    public game43(int WIDTH, int HEIGHT, VELTANIX aio, JavaPhoneAnimation jpa){
        FRAME_WIDTH = WIDTH; 		FRAME_HEIGHT = HEIGHT;
        _me = aio;
        JPA = jpa;

        b_VideoPlay = false;
        MotionIndex = 0;
        b_PreLoadImg = false;
        for (int i = 0; i < 30; i++)b_ShowImg[i] = false;
        b_ShowImg[MotionIndex] = true;
        b_RollComputer = false;
        b_LoadImg = false;
        NowPlayingVideoIndex = -1;

        // Row 0 of both position arrays starts at the x and y held at indices 2 and 3 of this
        // layer record.
        short[] layer = JPA.GetLayer(6, 10, 2, 1);
        VideoXY[0][0] = layer[2];
        VideoXY[0][1] = layer[3];
        VideoIndexXY[0][0] = layer[2];
        VideoIndexXY[0][1] = layer[3];
        _me._game.m_PrevPageIndex = 0;
    }

    public void onTouchEvent(MotionEvent event) {
        float x = event.getX();
        float y = event.getY();
        // Dropping touches here keeps the countdown and the switch to the list from being
        // disturbed.
        if (b_MotionToMovie)return;

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                sx = x;
                sy = y;
                ex = sx;
                ey = sy;
                _me._game.TouchClick = true;
                // A hit opens the menu, but not while an opening slide is running or the list is
                // shown; -200 holds until Action's first Slide result replaces it.
                if (!b_Menu2ON) {
                    if (_me._game.TouchSetCollision(x, y, 5, 0, 0, 5, 0, 0) && !b_Menu2OnMotion && !b_MovieList) {
                        b_Menu2ON = true;
                        b_Menu2OnMotion = true;
                        b_Menu2OffMotion = false;
                        m_Menu2X = -200;
                        Menu2Time = System.currentTimeMillis();
                    }
                } else {
                    // The closing slide starts only once, so repeated taps do not restart
                    // Menu2Time.
                    if (_me._game.TouchSetCollision(x, y, 1, 2, 4, 0, 0, 0)) {
                        if (!b_Menu2OffMotion) {
                            b_Menu2OffMotion = true;
                            b_Menu2OnMotion = false;
                            Menu2Time = System.currentTimeMillis();
                        }
                    }
                    // Entries 1, 2 and 4 stop any video and request page 40 + i, with entry 1
                    // mapped to 4; for example, i = 4 requests page 44, and entry 3 is skipped.
                    for (int i = 1; i <= 4; i++) {
                        if (i != 3) {
                            if (_me._game.TouchSetCollision(x, y, 1, 2, 0, i, 0, 0)) {
                                StopVideo();
                                _me._game.m_ChangePage = 40 + i;
                                _me._game.b_ChangePage = true;
                                if (_me._game.m_ChangePage == 41) {
                                    _me._game.m_ChangePage = 4;
                                }
                            }
                        }
                    }
                }
                // Both hits set movpage_s to 3, which pauses Action's image loading unless
                // b_LoadImg is set.
                if (!b_MovieList) {
                    if (_me._game.TouchSetCollision(x, y, 6, 0, 0, 4, 0, 0)) {
                        b_MotionToMovie = true;
                        b_RollComputer = false;
                        movpage_s= 3;
                    } else if (_me._game.TouchSetCollision(x, y, 6, 3, 0, 0, 0, 0)) {
                        b_RollComputer = true;
                        movpage_s= 3;
                    }
                } else {
                    // One hit leaves the list and stops playback; the other plays clip 0 unless a
                    // clip is already playing.
                    if (_me._game.TouchSetCollision(x, y, 6, 5, 0, 6, 0, 0)) {
                        b_MovieList = false;
                        StopVideo();
                    } else if (_me._game.TouchSetCollision(x, y, 6, 5, 1, 0, 0, 0)) {
                        movpage_s= 3;
                        if (!b_VideoPlay) {
                            PlayVideoIndex(0);
                        }
                    }

                }
                break;
            // Releasing ends drag rotation and puts movpage_s back to 0, which lets image loading
            // resume.
            case MotionEvent.ACTION_UP:
                b_RollComputer = false;
                movpage_s = 0;
                break;
            case MotionEvent.ACTION_MOVE:
                ex = x;
                ey = y;
                if (b_RollComputer) {
                    // Each move event steps at most one frame per 30 pixels dragged, wrapping
                    // modulo 15; for example, 14 plus one step gives 15, which wraps to 0.
                    if (x < sx - 30) {
                        MotionIndex++;
                        sx -= 30;
                        if (MotionIndex >= 15) MotionIndex -= 15;
                        for (int i = 0; i < 15; i++)b_ShowImg[i] = false;
                        b_ShowImg[MotionIndex ] = true;
                    } else if (x > sx + 30) {
                        // A drag to the right steps backwards the same way, so 0 wraps to 14.
                        MotionIndex--;
                        sx += 30;
                        if (MotionIndex < 0) MotionIndex += 15;
                        for (int i = 0; i < 15; i++)b_ShowImg[i] = false;
                        b_ShowImg[MotionIndex ] = true;
                    }
                }
                break;
        }
    }


    public void Action() {
        // At most one missing image from PreLoadPicIndex is loaded per call, so loading is spread
        // over frames. It only runs while the page is idle (movpage_s 0) or b_LoadImg is set.
        if (b_LoadImg || movpage_s == 0) {
            // Records whether this call already loaded an image; when nothing is missing,
            // b_LoadImg is cleared, which ends the loading indicator.
            boolean b_RpreLoadImg = false;
            for (int i = 0; i < PreLoadPicIndex.length; i++) {
                if (!b_RpreLoadImg) {
                    if (JPA._AndroidScene[PreLoadPicIndex[i]] == null) {
                        JPA.LoadImage(PreLoadPicIndex[i]);
                        b_RpreLoadImg = true;
                    }
                }
            }
            if (!b_RpreLoadImg)b_LoadImg = false;
        }

        if (b_MotionToMovie) {
            if (MotionIndex > 0) {
                MotionIndex--;
            } else {
                b_MotionToMovie = false;
                b_MovieList = true;
                // An open side menu starts its closing slide when the list appears.
                if (b_Menu2ON)initMenu2Off();
                m_VideoMenuStartTime = System.currentTimeMillis();
                movpage_s = 3;
            }
        } else if (b_VideoMenuMotion) {
            long elapsed = System.currentTimeMillis() - m_VideoMenuStartTime;
            m_VideoMenuY = (int) _me._game.Slide(elapsed, -752, 752, 1000, 1);
            if (elapsed > 1000) {
                m_VideoMenuY = 0;
                b_VideoMenuMotion = false;
            }
        }

        if (m_MovieIndex != -1) {
            m_MovieIndex = -1;
        }
        // Entering transition phase 1 stops any video that is playing.
        if (movpage_s == 1 && b_VideoPlay) {
            StopVideo();
        }
        if (b_Menu2ON) {
            // Slide receives the elapsed time, -m_Menu2Range and m_Menu2Range over 800 ms; after
            // that the offset is pinned at 0, and on the first opening closing starts at once.
            if (b_Menu2OnMotion) {
                long elapsed = System.currentTimeMillis() - Menu2Time;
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

    public void PaintView(Canvas canvas) {
        // Draw order is paint order; the rotating frame MotionIndex goes between layers 6 and 7,
        // and each layer uses its own PageMoveX offset.
        if (!b_MovieList) {
            JPA.DrawLayer(canvas, null, _me._game.PageMoveX[0], 0, 6, 0, 0, 0);
            JPA.DrawLayer(canvas, null, _me._game.PageMoveX[3], 0, 6, 0, 0, 1);
            JPA.DrawLayer(canvas, null, _me._game.PageMoveX[3], 0, 6, 0, 0, 2);
            JPA.DrawLayer(canvas, null, _me._game.PageMoveX[2], 0, 6, 0, 0, 3);
            JPA.DrawLayer(canvas, null, _me._game.PageMoveX[3], 0, 6, 0, 0, 4);
            JPA.DrawLayer(canvas, null, _me._game.PageMoveX[3], 0, 6, 0, 0, 5);
            JPA.DrawLayer(canvas, null, _me._game.PageMoveX[3], 0, 6, 0, 0, 6);
            JPA.DrawLayer(canvas, null, _me._game.PageMoveX[1], 0, 6, 3, MotionIndex, 0);
            JPA.DrawLayer(canvas, null, _me._game.PageMoveX[3], 0, 6, 0, 0, 7);
        } else {
            if (b_MovieList) {
                // Layers 0 to 6 except 5 are drawn; the middle button uses layer (10, 6, 0) while
                // a video plays and (10, 2, 1) otherwise.
                for (int i = 0; i <= 6; i++) {
                    if (i != 5) JPA.DrawLayer(canvas, null, _me._game.PageMoveX[2], 0, 6, 5, 0, i);
                }
                JPA.DrawLayer(canvas, null, _me._game.PageMoveX[2], 0, 6, 10, 2, 0);
                if (b_VideoPlay)JPA.DrawLayer(canvas, null, _me._game.PageMoveX[2], 0, 6, 10, 6, 0);
                else JPA.DrawLayer(canvas, null, _me._game.PageMoveX[2], 0, 6, 10, 2, 1);
                JPA.DrawLayer(canvas, null, _me._game.PageMoveX[2], 0, 6, 10, 2, 2);
                JPA.DrawLayer(canvas, null, _me._game.PageMoveX[2], 0, 6, 5, 1, 0);
            }
        }
        // Menu frames move by m_Menu2X and frame 4 is hidden while closing; with the menu closed,
        // main layer 8 is drawn instead, but never over the list.
        if (b_Menu2ON) {
            JPA.DrawFrame(canvas, null, _me._game.PageMoveX[2] + m_Menu2X, 0, 1, 2, 2);
            if (!b_Menu2OffMotion) JPA.DrawFrame(canvas, null, _me._game.PageMoveX[2] + m_Menu2X, 0, 1, 2, 4);
        } else {
            if (!b_MovieList) {
                JPA.DrawLayer(canvas, null, _me._game.PageMoveX[3], 0, 6, 0, 0, 8);
            }
        }
        // The loading indicator steps LoadIngPicIndex through 0 to 6, one step per paint, at the
        // middle of the frame.
        if (b_LoadImg) {
            JPA.DrawLayer(canvas, null, _me._game.PageMoveX[0] + FRAME_WIDTH / 2, FRAME_HEIGHT / 2, 8, 0, LoadIngPicIndex, 0);
            LoadIngPicIndex = LoadIngPicIndex + 1 < 7 ? LoadIngPicIndex + 1 : 0;
        }

        // The first paint with movpage_s at 0 opens the menu by itself; b_Menu2Init then makes
        // Action close it, and b_LoadPicOK stops this from repeating.
        if (!b_LoadPicOK) {
            if (movpage_s == 0) {
                b_LoadPicOK = true;
                b_Menu2OnMotion = true;
                b_Menu2OffMotion = false;
                Menu2Time = System.currentTimeMillis();
                m_Menu2X = -200;
                b_Menu2ON = true;
            }
        }
    }

    /**
     * Both zoom sizes come from Slide over 2000 ms since m_VideoMenuStartTime, and the offsets are
     * half of them, so a size of 450 gives 225. b_ComputeBig clears 2000 ms after runtime.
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
     * Indexes 0 to 2 select clips lv01 to lv03, played with playVideo2 when _me.b_Back is set and
     * playVideo1 otherwise, both with 43; b_VideoPlay is set for every index.
     */
    public void PlayVideoIndex(int Index) {
        NowPlayingVideoIndex = Index;
        String MoviePath = "";
        switch (NowPlayingVideoIndex) {
            case 0:
                MoviePath = "android.resource://" + _me.getPackageName() + "/" + R.raw.lv01;
                if (_me.b_Back) {
                    _me.playVideo2(MoviePath, 43);
                } else {
                    _me.playVideo1(MoviePath, 43);
                }
                break;
            case 1:
                MoviePath = "android.resource://" + _me.getPackageName() + "/" + R.raw.lv02;
                if (_me.b_Back) {
                    _me.playVideo2(MoviePath, 43);
                } else {
                    _me.playVideo1(MoviePath, 43);
                }
                break;
            case 2:
                MoviePath = "android.resource://" + _me.getPackageName() + "/" + R.raw.lv03;
                if (_me.b_Back) {
                    _me.playVideo2(MoviePath, 43);
                } else {
                    _me.playVideo1(MoviePath, 43);
                }
                break;
            default:
                break;
        }
        b_VideoPlay = true;
    }

    public void MoveS() {
        movpage_s = 2;
    }

    /**
     * Ends the start phase and forces a loading pass, so the indicator shows until every preload
     * image is present.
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
     * Clearing b_VideoPlay restores the idle button in the list and allows a new tap to play.
     */
    public void StopVideo() {
        _me.StopMusic();
        _me.StopVideo();
        b_VideoPlay = false;
    }

    /**
     * Action runs this closing slide only while b_Menu2ON is true.
     */
    public void initMenu2Off() {
        b_Menu2OffMotion = true;
        b_Menu2OnMotion = false;
        Menu2Time = System.currentTimeMillis();
    }


}
