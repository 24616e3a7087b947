/*
 * Wraps a Bitmap as an OpenGL ES 1.x texture and draws it as a textured quad. The constructor and
 * loadimage pad the bitmap to power-of-two sides and record in maxU and maxV how much of the
 * padded texture the image covers. bind then uploads the pixels once and recycles the bitmap. The
 * draw methods bind, build vertex and texture-coordinate buffers, translate to the given position
 * and draw, with an optional scissor clip that setclipxy arms for a single draw.
 */
package com.G3d;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.opengl.GLUtils;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

import javax.microedition.khronos.opengles.GL10;

public class Texture2D {
	public Texture2D (Bitmap bitmap,GL10 gl) {
    	mWidth = bitmap.getWidth();
        mHeight = bitmap.getHeight();
        mPow2Height = pow2(mHeight);
        mPow2Width = pow2(mWidth);
        // A bitmap with a side that is not a power of two is copied onto a padded one first.
        // Example: 100x64 becomes 128x64 with maxU 0.78125 and maxV 1.
        if(mWidth != mPow2Width || mHeight != mPow2Height) {
        	maxU = (float)mWidth / mPow2Width;
			maxV = (float)mHeight / mPow2Height;
        	// Padding happens only when a side is not a power of two. Otherwise mBitmap is the
        	// caller's own bitmap, and bind recycles it after upload.
        	Bitmap pow2Bitmap = Bitmap.createBitmap(mPow2Width, mPow2Height, Bitmap.Config.ARGB_8888);
        	Canvas canvas = new Canvas(pow2Bitmap);
        	canvas.drawBitmap(bitmap, 0, 0, null);
        	bitmap = pow2Bitmap;
        }
        mBitmap = bitmap;
        bind(gl);
    }
    
    private float maxU = 1.0f, maxV = 1.0f;
    private Bitmap mBitmap = null;
    private int textureId = 0;
    public int mWidth;
    public int mHeight;
    private int mPow2Width;
    private int mPow2Height;
    
    /**
     * Frees the GL texture name and resets textureId to 0, so a later bind generates a new name.
     * It needs the GL context current on the calling thread.
     */
    public void deleteTexture(GL10 gl){
    	if(textureId != 0) {
        	int[] textures = new int[1];
        	textures[0] = textureId;
        	gl.glDeleteTextures(1, textures,0);
        	textureId = 0;
    	}
    	if(mBitmap != null) {
    		if (!mBitmap.isRecycled()) {
    		      mBitmap.recycle();
    		}
    		mBitmap = null;
    	}
    }
    
	/**
	 * Releases only the bitmap; the GL texture stays. Once bind has run, mBitmap is already null,
	 * so this then has no effect.
	 */
	public void delete(){
    	if(mBitmap != null) {
    		if (!mBitmap.isRecycled()) {
    		      mBitmap.recycle();
    		}
    		mBitmap = null;
    	}
    }
	
	
    static public int pow2(int v) {
		// The int cast floors log2 of v. If that power already reaches v it is returned, else the
		// next one is. Example: v 100 gives 6, 64 is too small, so the result is 128; v 64 gives
		// 64.
		return (1 << (int)(Math.log(v)/Math.log(2)) >= v)? 1 <<  (int)(Math.log(v)/Math.log(2)) :
			1 << ((int)(Math.log(v)/Math.log(2)) + 1);
	}
    
    
    public void loadimage(Bitmap bitmap,GL10 gl) {
    	// The texture made before goes, so bind uploads this image, sampled to its own edges.
    	deleteTexture(gl);
    	maxU = 1.0f;
    	maxV = 1.0f;
    	mWidth = bitmap.getWidth();
        mHeight = bitmap.getHeight();
        
        mPow2Height = pow2(mHeight);
        mPow2Width = pow2(mWidth);
        if(mWidth != mPow2Width || mHeight != mPow2Height) {
        	maxU = (float)mWidth / mPow2Width;
			maxV = (float)mHeight / mPow2Height;
        	// A bitmap without alpha is padded into RGB_565, 16 bits per pixel instead of 32.
        	Bitmap pow2Bitmap = Bitmap.createBitmap(mPow2Width, mPow2Height, bitmap.hasAlpha()?
        	        Bitmap.Config.ARGB_8888 : Bitmap.Config.RGB_565);
        	Canvas canvas = new Canvas(pow2Bitmap);
        	canvas.drawBitmap(bitmap, 0, 0, null);
        	bitmap = pow2Bitmap;
        }
        mBitmap = bitmap;
        bind(gl);
    }
    
    public void bind(GL10 gl){
    	if(textureId == 0) {
    		int[] textures = new int[1];
        	gl.glGenTextures(1, textures, 0);
        	textureId = textures[0];
        	
        	gl.glBindTexture(GL10.GL_TEXTURE_2D, textureId);
        	gl.glTexParameterx(GL10.GL_TEXTURE_2D,
        	GL10.GL_TEXTURE_MIN_FILTER, GL10.GL_LINEAR);
        	gl.glTexParameterx(GL10.GL_TEXTURE_2D,
        	GL10.GL_TEXTURE_MAG_FILTER, GL10.GL_LINEAR);

        	GLUtils.texImage2D(GL10.GL_TEXTURE_2D, 0, mBitmap, 0);
        	// The pixels now live in GL memory, so the bitmap is freed, and mBitmap stays null
        	// until loadimage supplies a new one.
        	mBitmap.recycle();
        	mBitmap = null;
    	}
    	gl.glBindTexture(GL10.GL_TEXTURE_2D, textureId);
    }
	public void draw(GL10 gl,float x,float y) {
		float left = 0.0f;
		float top = 0.0f;
		gl.glEnable(GL10.GL_TEXTURE_2D);
		gl.glEnableClientState(GL10.GL_TEXTURE_COORD_ARRAY);
		gl.glEnableClientState(GL10.GL_VERTEX_ARRAY);
        
		if(clip3d) {
			gl.glEnable(GL10.GL_SCISSOR_TEST);	
		}
		bind(gl);
		
		// The corners go top-left, top-right, bottom-left, bottom-right, so the triangle strip
		// forms two triangles covering the unpadded image size.
		float[] vertices = new float[] {
				left, top,
				left + mWidth,top,
				left, top + mHeight,
				left + mWidth,top + mHeight
       	};
       	FloatBuffer vertexBuffer;
       	ByteBuffer vbb = ByteBuffer.allocateDirect(vertices.length*2*4);
       	// GL reads this memory directly, hence a direct buffer in native order. position(0)
       	// rewinds after put so GL starts at the first float.
       	vbb.order(ByteOrder.nativeOrder());
       	vertexBuffer = vbb.asFloatBuffer();
       	vertexBuffer.put(vertices);
       	vertexBuffer.position(0);

       	// Ending at maxU and maxV samples only the image area, so padded pixels never appear.
       	float[] texCoords = new float[] {
       			0.0f, 0.0f,
				maxU,0.0f,
				0.0f,maxV,
				maxU, maxV
       	};
                               
       	FloatBuffer texCoordBuffer;                        
       	ByteBuffer tbb = ByteBuffer.allocateDirect(texCoords.length*2*4);
       	tbb.order(ByteOrder.nativeOrder());
       	texCoordBuffer = tbb.asFloatBuffer();
       	texCoordBuffer.put(texCoords);
       	texCoordBuffer.position(0);
       	
       	
       	// The translation stays in the current matrix after the call, so later draws add up their
       	// positions unless the caller resets or saves the matrix.
       	gl.glTranslatef(x, y, 0);
       	gl.glTexCoordPointer(2, GL10.GL_FLOAT, 0, texCoordBuffer);
       	gl.glVertexPointer(2, GL10.GL_FLOAT, 0, vertexBuffer);
       	if(clip3d){
       		// clipxy holds x, y, width and height in window pixels, which GL measures from the
       		// bottom-left corner.
       		gl.glScissor(clipxy[0], clipxy[1], clipxy[2], clipxy[3]);
       		
    	}

       	gl.glDrawArrays(GL10.GL_TRIANGLE_STRIP, 0, 4);

		if(clip3d){
			gl.glDisable(GL10.GL_SCISSOR_TEST);	
    	}
		// Clearing the flag makes a clip last for one draw only, so setclipxy must be called again
		// before each clipped draw.
		clip3d = false ;
		gl.glDisableClientState(GL10.GL_VERTEX_ARRAY);
		gl.glDisableClientState(GL10.GL_TEXTURE_COORD_ARRAY);
		gl.glDisable(GL10.GL_TEXTURE_2D);
  }
	/**
	 * Like the other draw, but the quad is w by h, stretching the image area. Example: a 100x64
	 * image with w 200 and h 128 is doubled.
	 */
	public void draw( GL10 gl,float x,float y,float w , float h )
	{
		float left = 0.0f;
		float top = 0.0f;
		gl.glEnable(GL10.GL_TEXTURE_2D);
		gl.glEnableClientState(GL10.GL_TEXTURE_COORD_ARRAY);
		gl.glEnableClientState(GL10.GL_VERTEX_ARRAY);
        
		if(clip3d) {
			gl.glEnable(GL10.GL_SCISSOR_TEST);	
		}
		bind(gl);
		
		float[] vertices = new float[] {
				left, top,
				left + w,top,
				left, top + h,
				left + w,top + h
       	};
       	FloatBuffer vertexBuffer;
       	ByteBuffer vbb = ByteBuffer.allocateDirect(vertices.length*2*4);
       	vbb.order(ByteOrder.nativeOrder());
       	vertexBuffer = vbb.asFloatBuffer();
       	vertexBuffer.put(vertices);
       	vertexBuffer.position(0);

       	float[] texCoords = new float[] {
       			0.0f, 0.0f,
				maxU,0.0f,
				0.0f,maxV,
				maxU, maxV
       	};
                               
       	FloatBuffer texCoordBuffer;                        
       	ByteBuffer tbb = ByteBuffer.allocateDirect(texCoords.length*2*4);
       	tbb.order(ByteOrder.nativeOrder());
       	texCoordBuffer = tbb.asFloatBuffer();
       	texCoordBuffer.put(texCoords);
       	texCoordBuffer.position(0);
       	
       	
       	gl.glTranslatef(x, y, 0);
       	gl.glTexCoordPointer(2, GL10.GL_FLOAT, 0, texCoordBuffer);
       	gl.glVertexPointer(2, GL10.GL_FLOAT, 0, vertexBuffer);
       	if(clip3d){
       		gl.glScissor(clipxy[0], clipxy[1], clipxy[2], clipxy[3]);
    	}

       	gl.glDrawArrays(GL10.GL_TRIANGLE_STRIP, 0, 4);

		if(clip3d){
			gl.glDisable(GL10.GL_SCISSOR_TEST);	
    	}
		clip3d = false ;
		gl.glDisableClientState(GL10.GL_VERTEX_ARRAY);
		gl.glDisableClientState(GL10.GL_TEXTURE_COORD_ARRAY);
		gl.glDisable(GL10.GL_TEXTURE_2D);
	}

	public boolean clip3d = false ;
	public int[] clipxy = new int[4];
	public boolean lightOn = false;
	public float[] lightxy = new float[4];
	public void setclipxy(int[] xy)
	{
		clip3d = true ;
		// The array is kept by reference, so later changes by the caller alter the clip of the
		// next draw.
		clipxy = xy;
		
	}
	public void setlightxy(float[] xy)
	{
		lightOn = true ;
		lightxy = xy;
	
	}
}
