package com.rennemex.jfpalpay_v2_ex_ui.swipe;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.rennemex.jfpalpay_v2_ui.util.ResourceUtil;

import java.util.Timer;
import java.util.TimerTask;

/**
 * Simple swipe animator.<br>
 * Typical scenario :<br>
 * <ul>
 * <li>Call {@link SwipeAnimator#createView(Context, int, String[], boolean)} to build the view.</li>
 * <li>When swipe starts, call {@link SwipeAnimator#start(ImageView, ImageView, long, long, long)}.</li>
 * <li>When swipe stops, call {@link SwipeAnimator#stop()}.</li>
 * </ul>
 */
public final class SwipeAnimator {


	private float totalHeight; // 底部进度条最大值
	private float stepSize;
	private float markerHeight;
	ImageView barView;
	ImageView markerView;
	private TimerTask timerTask;
	private Timer timer;

	private SwipeFrame frame = null;

	private int frameCount = 0;
	private float offset = 0f;
	private float tailWidth = 0f;
	private float progress = 0;
	private float phase = 0;
	private boolean looping = false;
	private boolean reverse = false;
	private boolean scrolling = false;

	boolean ready = true;
	private long period = 0; // how long a periodic swipe cycle takes.
	long interval = 0; // interval of calls.
	long elapsed = 0; // time elapsed.
	boolean paused = false;
	boolean finished = false;

	long fadeTime = 0; // 15 intervals.
	long fadeStart = 0; // period minus fadeTime.
	long lastTick = 0; // period rounded down to a whole number of intervals.

	Handler handler = new TickHandler(this, Looper.myLooper());

	/**
	 * Updates the bar height and the marker position and width.
	 */
	final void tick() {
		// Both views must carry margin layout params; without a marker (start accepts null) its
		// position and width are worked out on a spare set of params that no view shows.
		ViewGroup.MarginLayoutParams barParams = (ViewGroup.MarginLayoutParams) barView.getLayoutParams();
		ViewGroup.MarginLayoutParams markerParams = markerView != null
				? (ViewGroup.MarginLayoutParams) markerView.getLayoutParams() : new ViewGroup.MarginLayoutParams(0, 0);
		barParams.height = 0;
		barParams.height = (int) (barParams.height + progress);
		markerParams.topMargin = 0;
		// The marker is centred on the top edge of the bar, so half its height rides above it.
		markerParams.topMargin = barParams.height - (int) markerHeight / 2;
		markerParams.width = 0;
		if (scrolling) {
			// While scrolling, the width shrinks by one step per frame from the full height.
			markerParams.width = (int) (markerParams.width + (totalHeight - stepSize - frameCount * stepSize));
			if (markerParams.width >= totalHeight - offset) {
				markerParams.width = 0;
				markerParams.width = (int) (markerParams.width + tailWidth);
			}
		} else if (!looping) {
			// Before the quarter point the width grows by two steps of phase plus one per frame,
			// with a head start of four steps.
			markerParams.width = (int) (markerParams.width + (phase * 2f + stepSize * (frameCount + 4)));
		} else {
			markerParams.width = (int) (markerParams.width + (phase * 2f + frameCount * stepSize));
			if (markerParams.width >= totalHeight - offset) {
				// remember the width at which the marker first reached the tail
				if (tailWidth == 0f) {
					tailWidth = markerParams.width;
				}
				markerParams.width = 0;
				markerParams.width = (int) (markerParams.width + tailWidth);
			}
		}

		phase += stepSize;
		progress += stepSize;
		frameCount++;
		// Once the bar is full, state is cleared but the timer keeps running, so the cycle starts
		// again.
		if (progress >= totalHeight) {
			reset(false);
		}

		// At half height the marker switches to scrolling; phase restarts from zero so the quarter
		// checks below run again.
		if (phase >= totalHeight / 2f) {
			phase = 0f;
			scrolling = true;
			looping = false;
			reverse = true;
		}
		// Runs every frame past the quarter point, taking back two frames each time to slow the
		// growth.
		if (phase >= totalHeight / 4f && !reverse) {
			looping = true;
			frameCount -= 2;
		}
		if (phase >= totalHeight / 4f && reverse) {
			frameCount++;
		}

		if (markerView != null) {
			markerView.requestLayout();
		}
		barView.requestLayout();
	}

	/**
	 * Creates a frame that holds the swipe images.
	 *
	 * @param context
	 * @param topMargin Top margin of the images inside the frame
	 * @param imageResources Bitmap sources for animation frames.
	 * @param isStatic {@code true} if peripheral does not have capability to play animations.
	 * @return  A frame for swipe time bar
	 */
	public FrameLayout createView(Context context, int topMargin, String[] imageResources, boolean isStatic) {
		// Returns null without a context; any previous frame reference is replaced, not reused.
		if (context == null) {
			return null;
		}
		if (frame != null) {
			frame = null;
		}
		frame = new SwipeFrame(context, topMargin, imageResources, isStatic);
		return frame;

	}

	/**
	 * Creates a frame that holds the swipe images, with no margin. Returns {@code null} on failure.
	 *
	 * @param context
	 * @param imageResources Bitmap sources for animation frames.
	 * @param isStatic {@code true} if peripheral does not have capability to play animations.
	 * @return  A frame for swipe time bar
	 */
	public FrameLayout createViewSafely(Context context, String[] imageResources, boolean isStatic) {
		// Any failure while building the frame is swallowed and reported as null.
		try {
			return this.createView(context, 0, imageResources, isStatic);
		} catch (Exception e) {
		}
		return null;
	}

	/**
	 * Class that keeps image and animation views in FrameLayout.
	 */
	final class SwipeFrame extends FrameLayout {

		private int margin = 0; // top margin of the images

        public SwipeFrame(Context context, int topMargin, String[] imageResources, boolean isStatic) {
            super(context);
            this.margin = topMargin;

			if (!isStatic) {
                loadAnimation(context, imageResources);
			} else {
                loadStatic(context, imageResources);
			}
        }

		/**
		 * Stacks one image per resource; the last one starts invisible.
		 *
		 * @param context
		 * @param imageList
		 */

		private void loadStatic(Context context, String[] imageList) {

			if (imageList == null) {
				return;
			}

			FrameLayout.LayoutParams frameParams = new FrameLayout.LayoutParams(
					FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);

			frameParams.topMargin = this.margin;
			this.setLayoutParams(frameParams);

			FrameLayout.LayoutParams params = null;
			try {
				// Add params.
				params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
						FrameLayout.LayoutParams.WRAP_CONTENT);
				params.gravity = Gravity.CENTER_HORIZONTAL;
				params.topMargin = this.margin;

				imageViews = new ImageView[imageList.length];
				int totalHeight = 0;
				for (int i = 0; i < imageList.length; i++) {

					BitmapDrawable bitmapDrawable = new BitmapDrawable(getResources(), BitmapFactory.decodeResource(
							getResources(), ResourceUtil.getDrawableId(context, imageList[i])));

					// The first image's height is kept only in this local variable.
					if (totalHeight <= 0) {
						totalHeight = bitmapDrawable.getIntrinsicHeight();
					}

					// The ImageView will be centered.
					LinearLayout linearLayout = new LinearLayout(context);

					linearLayout.setOrientation(LinearLayout.VERTICAL);
					linearLayout.setGravity(Gravity.CENTER_HORIZONTAL);

					ImageView imageView = new ImageView(context);
					imageView.setLayoutParams(params);
					imageView.setImageDrawable(bitmapDrawable);
					// The last image starts hidden, so one image fewer than given is shown at
					// first.
					imageView.setVisibility(i == imageList.length - 1 ? View.INVISIBLE : View.VISIBLE);
					linearLayout.addView(imageView);
					addView(linearLayout);

					imageViews[i] = imageView;

				}

				// The layout listener is added only when at least one image view exists.
				if (imageViews != null) {
					if (imageViews.length > 0) {
						getViewTreeObserver().addOnGlobalLayoutListener(new LayoutListener(this));
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		public ImageView[] imageViews = null;

		/**
		 * View that shows an animated swipe progressbar
		 *
		 * @param context
		 * @param imageList
		 */
		private void loadAnimation(Context context, String[] imageList) {

			FrameLayout.LayoutParams frameParams = new FrameLayout.LayoutParams(
					FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);

			this.setLayoutParams(frameParams);

				try {
					// A null imageList throws here and is caught below, leaving the frame empty.
					Drawable[] diffuseFrames = new Drawable[imageList.length];
					for (int i = 0; i < imageList.length; i++) {
						diffuseFrames[i] = getResources().getDrawable(ResourceUtil.getDrawableId(context, imageList[i]));
					}

					AnimationDrawable diffuseDrawable = new AnimationDrawable();
					diffuseDrawable.setOneShot(false);

					for (int i = 0; i < diffuseFrames.length; i++) {
						// Each frame shows for 200 ms, and setOneShot(false) makes the sequence
						// loop.
						diffuseDrawable.addFrame(diffuseFrames[i], 200);
					}

					// A single frame is shown still, without starting the animation.
					if (diffuseFrames.length > 1) {
						diffuseDrawable.start();
					}

					FrameLayout.LayoutParams diffuseParams = new FrameLayout.LayoutParams(
							FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
					diffuseParams.gravity = Gravity.CENTER | Gravity.TOP;
					diffuseParams.topMargin = this.margin;

					// Create bar image.
					ImageView bar = new ImageView(context);
					bar.setLayoutParams(diffuseParams);
					bar.setImageDrawable(diffuseDrawable);
					super.addView(bar);
				} catch (Exception e) {
					e.printStackTrace();
				}
		}
	}

	public SwipeAnimator() {

	}

	/**
	 * Stops animating swipe.
	 *
	 */
	public void stop() {
		reset(true);
	}

	/**
	 *
	 * @param bar The progress bar view
	 * @param marker The marker view, may be {@code null}
	 * @param period Total length of the animation in milliseconds
	 * @param interval How often to draw the animation
	 * @param delay Delay until the animation loop starts
	 */
	public void start(ImageView bar, ImageView marker, long period, long interval, long delay) {
		// Any earlier run is fully cancelled first, so start can be called again without stacking
		// timers.
		SwipeAnimator.this.stop();

		this.barView = bar;
		this.markerView = marker;

		this.period = period;
		this.interval = interval;
		// The bar must already be laid out, since an unmeasured view reports height 0 and every
		// step then becomes zero.
		totalHeight = bar.getHeight();
		// Integer division: with period 3000 and interval 100 the divisor is 30, so a 300 px bar
		// gives a step of 10 px. An interval of zero, or one larger than period, makes the divisor
		// zero and the step infinite.
		stepSize = totalHeight / (this.period / this.interval);
		// Twelve steps of slack: the marker width is capped once it comes within this distance of
		// the full height.
		offset = stepSize * 12;
		if (markerView != null) {
			markerHeight = markerView.getHeight();
		}

		// Example: interval 100 gives a fade of 1500 ms, and with period 3000 the fade starts at
		// 1500.
		fadeTime = 15 * interval;
		fadeStart = period - fadeTime;
		// Example: period 3050 and interval 100 give 3000, the last whole-interval point.
		lastTick = this.period - (this.period % this.interval);

		// Both are null here after stop, so a fresh Timer and task are always made; a cancelled
		// Timer or TimerTask cannot be scheduled again.
		if (timer == null) {
			timer = new Timer(true);
		}
		if (timerTask == null) {
			timerTask = new TickTask(this);
		}

		if (timer != null && timerTask != null) {
			// The task runs on the timer's daemon thread, so tick work is expected to reach the
			// views through the handler.
			timer.schedule(timerTask, delay, interval);
		}

	}


	/**
	 * Resets the animation state.
	 *
	 * @param isComplete {@code true} to also cancel the timer
	 */
	public void reset(boolean isComplete) {

		// Only a complete reset stops the timer; the in-loop reset from tick keeps it running.
		if (isComplete) {
			// Stop the updater loop.
			if (this.timer != null) {
				this.timer.cancel();
				this.timer = null;
			}

			if (this.timerTask != null) {
				this.timerTask.cancel();
				this.timerTask = null;
			}
		}

		this.frameCount = 0;
		this.looping = false;
		this.reverse = false;

		this.tailWidth = 0;

		progress = 0;
		ready = true;
		elapsed = 0;
		phase = 0f;

		paused = false;
		finished = false;
		scrolling = false;
	}

}
