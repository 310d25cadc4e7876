/*
 * Shows one picture, fetched off the main thread by LoadingImageTask, and lets the user pan it
 * with one finger and pinch-zoom it with two. createActivityImpl reads the "id" extra, finds the
 * views, installs the touch listener, and only then starts the load, because the task's result
 * handler writes to those views. The touch listener keeps its gesture state in shared fields: the
 * matrix, a saved copy, the start and mid points, the starting finger distance, and a mode. It
 * rebuilds the image matrix on every event.
 */
package com.raldara.railway.activity.staffworks;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.os.AsyncTask;
import android.util.FloatMath;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import com.raldara.railway.R;
import com.raldara.railway.activity.BaseActivity;

import uk.co.senab.photoview.PhotoViewAttacher;

@SuppressLint("FloatMath") public class StaffWorksDetailActivity extends BaseActivity {
	private View contentview,loadingView,errorView;
	private ImageView imageView;
	private String id;
	private PhotoViewAttacher mAttacher;
	@Override
	public void createActivityImpl() {
		// The gallery screen puts the chosen work's icon address under "id", and loadImageSync
		// receives it unchanged.
		id = getIntent().getStringExtra("id");
		setContentView(R.layout.activity_staff_works_detail);
		
		// getView must run before getData, because onPostExecute uses imageView and the three
		// state views found there.
		getView();
		initView();
		getData();
	}
	@SuppressLint("ClickableViewAccessibility") private void getView() {
		contentview = findViewById(R.id.contentview);
		loadingView = findViewById(R.id.loading_view);
		errorView = findViewById(R.id.error_view);
		imageView = (ImageView) findViewById(R.id.staff_works_gallery_view);
		
		mOnTouchListener = new View.OnTouchListener() {   
            public boolean onTouch(View v, MotionEvent event) {   
                ImageView view = (ImageView) v;   
                // Masking removes the pointer-index bits, so a second finger going down or up
                // matches ACTION_POINTER_DOWN/UP whichever finger it is.
                switch (event.getAction() & MotionEvent.ACTION_MASK) {   
                case MotionEvent.ACTION_DOWN:
                	// A snapshot is taken at touch start so that each MOVE rebuilds from it with
                	// the total offset. Adding per-event deltas onto the live matrix would
                	// compound them.
                	savedMatrix.set(matrix);   
                    start.set(event.getX(), event.getY());
                    mode = DRAG;   
                    break;   
                case MotionEvent.ACTION_UP:
                // Lifting any finger ends the gesture, and the finger left on screen does not drag
                // again until a new ACTION_DOWN.
                case MotionEvent.ACTION_POINTER_UP:
                	mode = NONE;   
                    break;   
                case MotionEvent.ACTION_POINTER_DOWN:
                	oldDist = spacing(event);
                    // Two fingers closer than 10 px are ignored, so a near-zero oldDist cannot
                    // produce a huge scale later.
                    if (oldDist > 10f) {   
                    	savedMatrix.set(matrix);   
                        midPoint(mid, event);   
                        mode = ZOOM;   
                    }   
                    break;   
                case MotionEvent.ACTION_MOVE:
                	if (mode == DRAG) {
						matrix.set(savedMatrix); 
						// Example: down at (100,200) and move to (130,180) gives a translation of
						// (30,-20) from the snapshot.
						matrix.postTranslate(event.getX() - start.x,
								event.getY() - start.y);
					} else if (mode == ZOOM) {
						float newDist = spacing(event); 
						if (newDist > 10f) {
							matrix.set(savedMatrix);
							// Example: fingers 200 px apart at pointer-down and 300 px now give
							// scale 1.5 about the midpoint captured then.
							float scale = (newDist / oldDist);
							matrix.postScale(scale, scale, mid.x, mid.y);
						}
					}
                    break;   
                }   

                // The matrix has a visible effect only when the view's scale type is MATRIX.
                view.setImageMatrix(matrix); 
                // Returning true keeps this view receiving the rest of each gesture.
                return true;   
            }   
        }; 
        
        imageView.setOnTouchListener(mOnTouchListener);
	}
	private void initView(){
	}
	private Matrix matrix = new Matrix();
    private Matrix savedMatrix = new Matrix();   
    private PointF start = new PointF();
    private PointF mid = new PointF();   
    private float oldDist;
    private static final int NONE = 0;    
    private static final int DRAG = 1;    
    private static final int ZOOM = 2;   
    
    private int mode = NONE;  
    private View.OnTouchListener mOnTouchListener;
	private void getData() {
		new LoadingImageTask().execute();
		setImageView();
	}
	private void setImageView(){
	}
	
	/**
	 * Straight-line distance between pointers 0 and 1. Example: (0,0) and (30,40) give 50.
	 */
	private float spacing(MotionEvent event) {  
        float x = event.getX(0) - event.getX(1);   
        float y = event.getY(0) - event.getY(1);   
        return FloatMath.sqrt(x * x + y * y);   
    }   
    /**
     * The result is written into the given PointF, so no object is allocated per event.
     */
    private void midPoint(PointF point, MotionEvent event) {   
        float x = event.getX(0) + event.getX(1);   
        float y = event.getY(0) + event.getY(1);   
        point.set(x / 2, y / 2);   
    }  
    
    class LoadingImageTask extends AsyncTask<String, String, Bitmap> {

		@Override
		protected Bitmap doInBackground(String... params) {
			// This blocks the worker thread until the bitmap is ready. A null result becomes the
			// error state in onPostExecute.
			return imageLoader.loadImageSync(id);
		
			
		}

		@Override
		protected void onPostExecute(Bitmap result) {
			super.onPostExecute(result);
			// Runs on the main thread and leaves exactly one of content or error visible, hiding
			// the loading view in both cases.
			if (result != null) {
				imageView.setImageBitmap(result); 
				errorView.setVisibility(View.GONE);
				loadingView.setVisibility(View.GONE);
				contentview.setVisibility(View.VISIBLE);
			}else{
				errorView.setVisibility(View.VISIBLE);
				loadingView.setVisibility(View.GONE);
				contentview.setVisibility(View.GONE);
			}
		}
		
	}
	public void onClickBack(View view){

	}
}
