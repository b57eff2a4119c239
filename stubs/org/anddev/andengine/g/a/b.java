package org.anddev.andengine.g.a;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;

/**
 * Stand-in for the AndEngine game activity. On create it asks for the engine (a()), loads the
 * resources (b()), builds the scene (c()) and reports the load complete (d()). Its one view draws
 * the scene scaled from the camera to the view, and turns a touch into design space for the scene.
 */
public abstract class b extends Activity
{
	protected org.anddev.andengine.c.a_2 a;
	public org.anddev.andengine.d.c.b scene;

	public abstract org.anddev.andengine.c.a_2 a();

	public abstract void b();

	public abstract org.anddev.andengine.d.c.b c();

	public abstract void d();

	@Override
	protected void onCreate(final Bundle pSavedInstanceState)
	{
		super.onCreate(pSavedInstanceState);
		this.a = this.a();
		this.b();
		this.scene = this.c();
		// A View drawn on a Canvas stands where AndEngine sets its OpenGL render surface.
		this.setContentView(new SceneView(this));
		this.d();
	}

	private class SceneView extends View
	{
		SceneView(final Context pContext)
		{
			super(pContext);
		}

		@Override
		protected void onDraw(final Canvas pCanvas)
		{
			final org.anddev.andengine.c.a.a_2 camera = b.this.a.camera;
			pCanvas.scale(this.getWidth() / camera.width, this.getHeight() / camera.height);
			pCanvas.translate(-camera.x, -camera.y);
			b.this.scene.draw(pCanvas);
		}

		@Override
		public boolean onTouchEvent(final MotionEvent pEvent)
		{
			final org.anddev.andengine.c.a.a_2 camera = b.this.a.camera;
			final float x = camera.x + pEvent.getX() * camera.width / this.getWidth();
			final float y = camera.y + pEvent.getY() * camera.height / this.getHeight();
			return b.this.scene.onSceneTouchEvent(new org.anddev.andengine.e.a.a_2(pEvent.getActionMasked(), x, y));
		}
	}
}
