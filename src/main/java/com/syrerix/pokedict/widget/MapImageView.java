/*
 * Shows a pannable, zoomable map image with named locations. Location positions are in the
 * resource's original pixels, the drawable works in intrinsic pixels and the view in screen
 * pixels; toScreenCoords and handleTap convert between them using matrix and currentScale.
 * setImageResource must run first: it records the original size and, through initImage, creates
 * the matrix, attaches the touch listener and starts PulseAnimator. Drags move the matrix here,
 * pinches go through MapScaleListener and taps select a location. ZoomAnimator calls zoomAt each
 * frame to center on a location, sharing matrix, currentScale, dragged, state and animationOffset
 * with this view.
 */
package com.syrerix.pokedict.widget;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.PointF;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.widget.ImageView;

import java.util.ArrayList;
import java.util.regex.Pattern;

public class MapImageView extends ImageView implements View.OnTouchListener {
	// Bitmap stuff
	private Bitmap markerBitmap;
	private int imageWidth;
	private int imageHeight;
	
	// Touch state
	private final float touchRadius = 18f;
	/**
	 * Null until initImage sets it to NONE; while it is ANIMATE_ZOOM, onTouch ignores input.
	 */
	private TouchState state;
	private float lastTouchX, lastTouchY;
	/**
	 * Set by a pan or a pinch, so that lifting the finger is not taken as a tap.
	 */
	boolean dragged;
	
	// Scaling
	float currentScale = 1f;
	private final float maxScale = 3f;
	private final float minScale = 1f;
	/**
	 * Labels are drawn only above this scale, unless alwaysShowLocations is set.
	 */
	private final float labelScale = 1.5f;
	private ScaleChangeListener onScaleChangeListener;
	Matrix matrix;
	
	// Size
	private int originalWidth;
	private int originalHeight;
	private int viewWidth;
	private int viewHeight;
	private final int markerOffset = 10;
	private boolean alwaysShowLocations = false;
	private final boolean allowRedraw = false;
	private boolean imageLoaded = false;
	/**
	 * Downward marker shift in pixels, written by PulseAnimator each frame.
	 */
	float animationOffset = 0;
	/**
	 * Shared buffer for getMatrixValue; each call overwrites the result of the last one.
	 */
	private final float[] matrixValues = new float[9];
	/**
	 * Names ending in "route" plus digits, in any case, get the blue label color.
	 */
	private final Pattern routePattern = Pattern.compile("(?i).*route [0-9]+");
	
	// Locations
	private MapLocation selectedLocation = null;
	private final Paint labelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private ArrayList locations;
	private Context context;
	private OnLocationClickListener onLocationClickListener;
	private ScaleGestureDetector scaleDetector;

	public MapImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		this.scaleDetector = new ScaleGestureDetector(context, new MapScaleListener(this));
	}
	
	private float getMatrixValue(Matrix matrix, int key) {
		matrix.getValues(this.matrixValues);
		return this.matrixValues[key];
	}

	private PointF toScreenCoords(Point logicalCoord) {
		// Example: original width 1000, intrinsic width 500 and currentScale 2 give scaleX 1; a
		// location at x=300 with translation -200 lands at screen x 100.
		float scaleX = (imageWidth * currentScale) / originalWidth;
		float scaleY = (imageHeight * currentScale) / originalHeight;
		float x = ((logicalCoord.x * scaleX) + getMTransX());
		float y = ((logicalCoord.y * scaleY) + getMTransY());
		return new PointF(x, y);
	}
	
	private void handleTap(float screenX, float screenY) {
		if (locations == null) return;
		// Inverts toScreenCoords: adds the pan offset (translation stays at or below 0 after
		// clampTranslation), divides by currentScale, then converts intrinsic pixels to original
		// pixels. With the numbers above, screen x 100 becomes (200+100)/2=150, and 150*2=300.
		float invScaleX = (float)originalWidth / imageWidth;
		float invScaleY = (float)originalHeight / imageHeight;
		float postmatrixX = Math.abs(getMTransX()) + screenX;
		float postmatrixY = Math.abs(getMTransY()) + screenY;
		float x = postmatrixX / currentScale;
		float y = postmatrixY / currentScale;
		MapLocation location;
		// The first location in list order within touchRadius original pixels wins. The listener
		// can veto the selection by returning false; with no listener the location is selected.
		for (int i = 0; i < locations.size(); i++) {
			location = (MapLocation) locations.get(i);
			if (isWithinRadius(x * invScaleX, y * invScaleY, location.position.x,
					location.position.y, this.touchRadius)) {
				boolean result = true;
				if (onLocationClickListener != null)
					result = onLocationClickListener.onLocationClicked(location, i);
				if (result) setSelectedLocation(location);
				return;
			}
		}
	}
	
	private void drawLocations(Canvas canvas) {
		if (locations == null) return;
		labelPaint.setTextSize(getTextSize());
		int size = locations.size();
		for (int i = 0; i < size; i++) {
			MapLocation location = (MapLocation) locations.get(i);
			// The paint is shared, so its color is set for each label and then switched to white
			// for the text.
			if (routePattern.matcher(location.name).matches()) {
				labelPaint.setColor(0xB025639E);
			} else {
				labelPaint.setColor(0xB092362B);
			}
			float width = labelPaint.measureText(location.name);
			PointF screenCoord = toScreenCoords(location.position);
			// The label is centered horizontally on the point with its baseline at the point's y.
			// The rounded background spans ascent to descent, plus 8 pixels on each side.
			float x = screenCoord.x - width / 2;
			float y = screenCoord.y;
			RectF rect = new RectF(x - 8, y - (-labelPaint.ascent()), 
					x + width + 8, y + labelPaint.descent());
			canvas.drawRoundRect(rect, 4, 4, labelPaint);
			labelPaint.setColor(Color.WHITE);
			canvas.drawText(location.name + "", x, y, labelPaint);
		}
	}
	
	@TargetApi(Build.VERSION_CODES.JELLY_BEAN)
	void postFrame(Runnable runnable) {
		// postOnAnimation runs on the next frame; older platforms fall back to a 16 ms delay.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
			postOnAnimation(runnable);
		} else {
			postDelayed(runnable, 16);
		}
	}
	
	public static boolean isWithinRadius(float x1, float y1, float x2,
			float y2, float maxDist) {
		double dist = Math.sqrt((x2-x1)*(x2-x1)+(y2-y1)*(y2-y1));
		// The comparison is strict, so a point exactly maxDist away is outside.
		return dist < maxDist;
	}
	
	/**
	 * Limits the image scale to within min/max values.
	 */
	final float clampScale(float scale) {
		// Clamps into [minScale, maxScale] and stores the result in currentScale. onScaleChanged
		// gets the new and the previous scale on every call, even when nothing changes. onMinZoom
		// or onMaxZoom follows when the result sits on a bound.
		if (scale <= this.minScale) scale = this.minScale;
		if (scale >= this.maxScale) scale = this.maxScale;
		
		if (this.onScaleChangeListener != null) {
			this.onScaleChangeListener.onScaleChanged(scale, this.currentScale);
		}
		this.currentScale = scale;
		
		if (this.currentScale == this.minScale && this.onScaleChangeListener != null) {
			this.onScaleChangeListener.onMinZoom();
		}
		if (this.currentScale == this.maxScale && this.onScaleChangeListener != null) {
			this.onScaleChangeListener.onMaxZoom();
		}
		return this.currentScale;
	}

	/**
	 * Initializes the image view.
	 */
	private void initImage() {
		// Every call installs a new identity matrix, dropping any pan or zoom.
		this.setScaleType(ScaleType.MATRIX);
		this.setState(TouchState.NONE);
		matrix = new Matrix();
		final Drawable drawable = this.getDrawable();
		if (drawable != null) {
			imageWidth = drawable.getIntrinsicWidth();
			imageHeight = drawable.getIntrinsicHeight();
			// imageLoaded turns true even without a drawable, so the touch listener and the
			// endless pulse loop are set up only when the first call has a drawable, and at most
			// once.
			if (!imageLoaded) {
				this.setOnTouchListener(this);
				postFrame(new PulseAnimator(this));
			}
		}
		imageLoaded = true;
	}
	
	/**
	 * Gets the value of the current scale from the matrix.
	 * 
	 * @return the matrix scale value
	 */
	final float getMScale() {
		return getMatrixValue(matrix, Matrix.MSCALE_X);
	}
	
	/**
	 * Gets the value of the current horizontal translation from the matrix.
	 * 
	 * @return the matrix x offset
	 */
	private float getMTransX() {
		return getMatrixValue(matrix, Matrix.MTRANS_X);
	}

	/**
	 * Gets the value of the current vertical translation from the matrix.
	 * 
	 * @return the matrix y offset
	 */
	private float getMTransY() {
		return getMatrixValue(matrix, Matrix.MTRANS_Y);
	}
	
	private PointF getScaledCoords() {
		return toScreenCoords(selectedLocation.position);
	}
	
	private float getTextSize() {
		// 10 scaled pixels, so label size follows the system font scale.
		return 10f * this.context.getResources().getDisplayMetrics().scaledDensity;
	}
	
	/** Ensures the user will not scroll out of bounds. */
	public void clampTranslation() {
		// Keeps each translation within [view - content, 0]. Example: content width 1000 in a 400
		// view allows -600..0, so -700 is moved to -600. Content narrower than the view, such as
		// 300 in 400, is first moved to +100 and then back to 0, so it sits at the left or top
		// edge.
		int width = (int) (this.imageWidth * this.currentScale);
		int height = (int) (this.imageHeight * this.currentScale);
		if (getMTransX() < -(width - this.viewWidth)) {
			matrix.postTranslate(-(width + getMTransX() - this.viewWidth), 0f);
		}
		if (getMTransX() > 0) {
			matrix.postTranslate(-getMTransX(), 0f);
		}
		if (getMTransY() < -(height - this.viewHeight)) {
			matrix.postTranslate(0f, -(height + getMTransY() - this.viewHeight));
		}
		if (getMTransY() > 0) {
			matrix.postTranslate(0f, -getMTransY());
		}
		setImageMatrix(matrix);
	}
	
	public void centerOnSelected(float scale) {
		if (selectedLocation != null) {
			// Converts original pixels to the intrinsic pixels that zoomAt expects.
			float x = selectedLocation.position.x *
					((float)imageWidth / originalWidth);
			float y = selectedLocation.position.y *
					((float)imageHeight / originalHeight);
			animateZoomTo(scale, x, y);
		}
	}
	
	public void animateZoomTo(float scale, float x, float y) {
		// ANIMATE_ZOOM blocks touch handling until ZoomAnimator sets the state back to NONE.
		this.setState(TouchState.ANIMATE_ZOOM);
		postFrame(new ZoomAnimator(this, scale, x, y));
	}
	
	public void zoomAt(float scale, float x, float y) {
		// Does nothing until the first onMeasure has given the view a size.
		if (viewWidth == 0 || viewHeight == 0) return;
		scale = clampScale(scale);
		// setScale replaces the whole matrix, so any earlier pan is dropped and the translation is
		// rebuilt below.
		matrix.setScale(scale, scale);
		// Translate to center the image
		float dx = -(viewWidth * scale - viewWidth) / 2;
		float dy = -(viewHeight * scale - viewHeight) / 2;
		matrix.postTranslate(dx, dy);
		// Moves intrinsic point (x, y) to the view center. Example: view width 400, scale 2 and x
		// 300 give -(800-400)/2=-200 plus -(300-200)*2=-200, so -400, and 300*2-400=200 is the
		// center. clampTranslation may then pull the image back from an edge.
		dx = -(x - (viewWidth/2)) * scale;
		matrix.postTranslate(dx, 0f);
		dy = -(y - (viewHeight/2)) * scale;
		matrix.postTranslate(0f, dy);
		clampTranslation();
	}
	
	public float getCurrentScale() {
		return currentScale;
	}

	public OnLocationClickListener getOnLocationClickListener() {
		return onLocationClickListener;
	}

	public ScaleChangeListener getOnScaleChangeListener() {
		return onScaleChangeListener;
	}

	public MapLocation getSelectedLocation() {
		return selectedLocation;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		// Labels are drawn first, so the marker is drawn over them.
		if (alwaysShowLocations || currentScale > this.labelScale) {
			drawLocations(canvas);
		}
		if (this.selectedLocation != null) {
			final PointF position = getScaledCoords();
			// The marker's bottom center sits on the location, pushed down by animationOffset.
			// markerBitmap must already be set through setMarkerResource.
			final float left = position.x - markerBitmap.getWidth()/2f;
			final float top = position.y - markerBitmap.getHeight() + this.animationOffset;
			canvas.drawBitmap(markerBitmap, left, top, null);
		}
	}
	
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		viewWidth = getMeasuredWidth();
		viewHeight = getMeasuredHeight();
	}
	
	@Override
	public boolean onTouch(View view, MotionEvent event) {
		// In ANIMATE_ZOOM every event is dropped, including the ones the scale detector would
		// receive.
		if (state == TouchState.NONE || state == TouchState.DRAG) {
			switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
				lastTouchX = event.getX();
				lastTouchY = event.getY();
				this.setState(TouchState.DRAG);
				break;
			case MotionEvent.ACTION_MOVE:
				if (state == TouchState.DRAG) {
					float deltaX = lastTouchX - event.getX();
					float deltaY = lastTouchY - event.getY();
					lastTouchX = event.getX();
					lastTouchY = event.getY();
					if (deltaX != 0 || deltaY != 0)
						dragged = true;
					// The deltas are old minus new, so translating by their negation makes the map
					// follow the finger.
					matrix.postTranslate(-deltaX, -deltaY);
					clampTranslation();
				}
				break;
			case MotionEvent.ACTION_UP:
			case MotionEvent.ACTION_POINTER_UP:
				// Reset before the tap, so the zoom animation a tap starts keeps its state.
				this.setState(TouchState.NONE);
				if (!dragged)
					handleTap(event.getX(), event.getY());
				dragged = false;
				break;
			}
			// The detector sees the same events, so a pinch can start from the idle state or the
			// drag state.
			scaleDetector.onTouchEvent(event);
		}
		return true;
	}
	
	public void setAlwaysShowLocations(boolean state) {
		this.alwaysShowLocations = state;
	}

	@Override
	public void setImageResource(int resId) {
		super.setImageResource(resId);
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		// Decodes only the bounds, giving the size in the original pixels that MapLocation
		// positions use.
		BitmapFactory.decodeResource(context.getResources(), resId, options);
		originalWidth = options.outWidth;
		originalHeight = options.outHeight;
		this.initImage();
	}

	public void setLocations(ArrayList locations) {
		// Stores the list reference only; no redraw is started here.
		this.locations = locations;
	}
	
	public void setMarkerResource(int resId) {
		markerBitmap = BitmapFactory.decodeResource(context.getResources(), resId);
	}
	
	public void setOnLocationClickListener(OnLocationClickListener onLocationClickListener) {
		this.onLocationClickListener = onLocationClickListener;
	}

	public void setOnScaleChangeListener(ScaleChangeListener onScaleChangeListener) {
		this.onScaleChangeListener = onScaleChangeListener;
	}

	public void setSelectedLocation(MapLocation location) {
		// Redraws and animates to center the location at the current scale; null clears the marker
		// and skips the animation.
		selectedLocation = location;
		this.invalidate();
		centerOnSelected(currentScale);
	}
	
	public void setState(TouchState state) {
		this.state = state;
	}
}
