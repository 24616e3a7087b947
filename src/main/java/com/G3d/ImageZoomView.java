/*
 * A GLSurfaceView that builds one MyRenderer in its constructor, installs it as the surface's
 * renderer and passes window-size and frame-selection calls straight through to it; the renderer
 * then runs on the GL thread that setRenderer starts.
 */
package com.G3d;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.graphics.Rect;
import android.opengl.GLSurfaceView;
import android.util.AttributeSet;

import java.util.Observable;
import java.util.Observer;

@SuppressLint("DrawAllocation") public class ImageZoomView extends GLSurfaceView implements Observer {
	private final Paint mPaint = new Paint(Paint.FILTER_BITMAP_FLAG);
	private final Rect mRectSrc = new Rect();
	private final Rect mRectDst = new Rect();
	
	private float mAspectQuotient;
	public MyRenderer mRenderer;
	private Bitmap mBitmap;
	public ImageZoomView(Context context, AttributeSet attrs) {
		super(context, attrs);
		try {
				mRenderer=new MyRenderer();
				setRenderer(mRenderer);				
		
			
		} catch (Throwable e) {
			// Any failure while creating or installing the renderer is swallowed, with only a
			// garbage-collection request, so mRenderer can remain null.
			System.gc();
		} 
	}
	public void setImage(final Bitmap bitmap) {
	}
	
	@Override protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
		super.onLayout(changed, left, top, right, bottom);
	}	

	private void calculateAspectQuotient() {
		
	}
	
	public void setWindowSize(int w,int h)
	{
		 mRenderer.setWindowSize(w, h);
	}
	public void setframe(int showindex)
	{
		mRenderer.setframe(showindex);
	}
	public void update(Observable observable, Object data) {
	}
}
