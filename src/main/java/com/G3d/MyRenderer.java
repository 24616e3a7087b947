/*
 * Drives the game from the GL thread once per frame: onDrawFrame stamps the game's dogStart and
 * dogtime fields, clears the screen, runs gameAction, then runs paintAction with the GL handle
 * placed on the game's JPA object. onSurfaceChanged builds a pixel-sized 2D projection from the
 * size given to setWindowSize. Scenefame holds scene indices in an order that setframe rearranges,
 * so setScene must run before setframeinit or setframe.
 */
package com.G3d;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.opengl.GLSurfaceView;
import android.opengl.GLU;

import com.main.gamemain;

import java.io.IOException;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

public class MyRenderer implements  GLSurfaceView.Renderer {
	public gamemain _game;
	public int FRAME_WIDTH;
	public int FRAME_HEIGHT;
	
	public int showindex = -1;
	public int lockshow = 1;
	public long lShowTitleTime;
	public AndroidScene[] runningScene_;
	
	public int []Scenefame;
	boolean glInit;
	Canvas mCanvas;
	public MyRenderer()
	{
		
	}
	@Override
	public void onDrawFrame(GL10 gl) {
		try {
   			
			if(_game!= null)
			{
				_game.dogStart=true;
				_game.dogtime		= System.currentTimeMillis();
				if(!glInit)
				{					
					// GL_ONE as the source factor expects colours already multiplied by alpha.
					// This state, and turning depth testing off, happen once, on the first frame
					// that has a game.
					gl.glEnable (GL10.GL_BLEND);					
					gl.glBlendFunc (GL10.GL_ONE, GL10.GL_ONE_MINUS_SRC_ALPHA);
					
					gl.glDisable(GL10.GL_DEPTH_TEST);			
					glInit = true;
				}
				

				gl.glClear(GL10.GL_COLOR_BUFFER_BIT | GL10.GL_DEPTH_BUFFER_BIT);
				gl.glLoadIdentity();
				try {
					
					_game.gameAction();
				} catch (IllegalStateException e) {
					e.printStackTrace();
				} catch (IOException e) {
					e.printStackTrace();
				}
				
						
				
				// openglcount is zeroed before painting, so count holds only the value reached
				// during this frame's paintAction.
				_game.JPA.openglcount = 0;				
				_game.JPA.gl = gl;
				_game.paintAction(mCanvas);
				count=_game.JPA.openglcount;
			}
		
		} catch (Throwable e) {
			_game.JPA.FreeAllImage();
			
			
		} 
	}

	int count;
	
	@Override
	public void onSurfaceChanged(GL10 gl, int width, int height) {
		
		// The viewport and projection come from FRAME_WIDTH/FRAME_HEIGHT, not from width/height.
		// setWindowSize must run before the surface changes, or both stay 0.
		gl.glViewport(0, 0, FRAME_WIDTH, FRAME_HEIGHT);
	
	     gl.glMatrixMode(GL10.GL_PROJECTION);
	     gl.glLoadIdentity();
	     // Bottom is FRAME_HEIGHT and top is 0, so y grows downward from a top-left origin,
	     // matching screen pixel coordinates.
	     GLU.gluOrtho2D(gl, 0, FRAME_WIDTH, FRAME_HEIGHT, 0);
	     
	     gl.glMatrixMode(GL10.GL_MODELVIEW);
	     gl.glLoadIdentity();
	     
	}
	public void setScene(int isize)
	{
		 Scenefame = new int[isize];
		for(int i=0;i<Scenefame.length;i++)
		{
			Scenefame[i] = i;
		}
	}
	public void setframeinit()
	{
		
		for(int i=0;i<Scenefame.length;i++)
		{
			Scenefame[i] = -1;
		}
			
		
	}
	public void setframe(int showindex)
	{
		int index = 0; 
		// The loop finds where showindex sits; if it is absent, index stays 0 and the first entry
		// is dropped. Example: {0,1,2,3} with showindex 1 becomes {0,2,3,1}.
		for(int i=0;i<Scenefame.length;i++)
		{
			if(Scenefame[i] == showindex)
			{
				index = i;
				break;
			}
		}
		if(index == Scenefame.length - 1)
			return;
		for(int i=index+1;i<Scenefame.length;i++)
		{
			Scenefame[i-1] = Scenefame[i];
		}
		Scenefame[Scenefame.length - 1] = showindex;	
		
		
		
	}
	public void freemem2d()
	{
		
	}
	public void setWindowSize(int w,int h)
	{
		FRAME_WIDTH = w;
		FRAME_HEIGHT = h;
		
	}
	@Override
	public void onSurfaceCreated(GL10 gl, EGLConfig config) {
		
		  	gl.glHint(GL10.GL_PERSPECTIVE_CORRECTION_HINT, GL10.GL_FASTEST);
			// GL clamps clear-colour components to 0..1, so this clears to white.
			gl.glClearColor(255.0f, 255.0f, 255.0f, 1.0f);		
			gl.glShadeModel(GL10.GL_SMOOTH);
			gl.glClearDepthf(1.0f);
			gl.glEnable(GL10.GL_DEPTH_TEST);
			gl.glDepthFunc(GL10.GL_LEQUAL);
		
	}
    Bitmap androidBitmap_1;
	public void loadbmp(Bitmap ibmp)
	{
		androidBitmap_1 = ibmp;
	}
	public void glVisit(GL10 gl)
	{
	}
	boolean initone = false;

}
