/*
 * Plays one video URL on a SurfaceView through the single MediaPlayer held in
 * FlyApplication.mediaPlayer, with a bottom control bar, a seek bar, a time label and a loading
 * view. findVideoId must run before initSurfaceView because it assigns surface and the controls.
 * When the surface is created, the player is either prepared from url or, after returning from
 * VideoHActivity, attached again to the new surface. Once ready, initTimeAndBar sets the bar range
 * and total time and starts a handler loop that calls calculationTime every 100 ms. clearInfor
 * drops and releases the shared player and stops that loop.
 */
package com.pridenix.searchingforfood.activity.vidoeplayer;

import android.app.Activity;
import android.content.Intent;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.MediaPlayer.OnErrorListener;
import android.media.MediaPlayer.OnInfoListener;
import android.media.MediaPlayer.OnPreparedListener;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.SeekBar.OnSeekBarChangeListener;
import android.widget.TextView;

import com.pridenix.searchingforfood.R;
import com.pridenix.searchingforfood.activity.AbstractActivity;
import com.pridenix.searchingforfood.activity.FlyApplication;

/**
 * 播放视频
 */
public class BaseVideoPlayActivity extends AbstractActivity implements
		OnClickListener {
	protected SurfaceView surface;
	protected View includeBotton;
	protected View includeTop;
	protected ImageButton play;
	protected SeekBar seek;
	/**
	 * Used as both the key and the value of an extra passed to VideoHActivity.
	 */
	public static String videoName = "";
	protected TextView timeVideo;
	protected ImageButton open;
	protected ImageButton back;
	public RelativeLayout loading;
	/**
	 * The total duration split into hours, minutes and seconds by initTimeAndBar and read by
	 * calculationTime for the "/total" half of the label.
	 */
	protected int allMinute;
	protected int allSecond;
	protected int allHour;
	protected int mDuration;
	protected String url = "";
	protected AudioManager mAudioManager = null;
	protected int currentVolume = 0;
	/**
	 * Holds milliseconds from getCurrentPosition and then seconds once calculationTime has divided
	 * it.
	 */
	protected int currentPosition = 0;
	/**
	 * The position string returned by VideoHActivity, parsed to an int.
	 */
	protected int currentPosition2;
	protected boolean isBeginPlayer;
	protected boolean isBig;
	protected RelativeLayout big;
	protected RelativeLayout playRe;

	protected void initSurfaceView() {
		// Push buffers are needed for video output on older Android versions; newer versions
		// ignore this setting.
		surface.getHolder().setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
		surface.getHolder().addCallback(new SurfaceHolder.Callback() {
			
			@Override
			public void surfaceDestroyed(SurfaceHolder holder) {
			}
			
			@Override
			public void surfaceCreated(SurfaceHolder holder) {
				Log.e("media", "surfaceView创建完成！");
				Log.e("media", "2当前时间" + currentPosition);
				// isBigBack is set only by onActivityResult. The player was only paused when
				// VideoHActivity opened, so it keeps its source and prepared state, and only the
				// display and play state are restored here instead of preparing again.
				if (isBigBack) {
					Log.e("media", "surfaceViewback创建完成！");
					isBigBack=false;
					FlyApplication.mediaPlayer
							.setDisplay(surface.getHolder());
					if (isPlay) {
						FlyApplication.mediaPlayer
								.start();
					} else {
						FlyApplication.mediaPlayer
								.pause();
					}
					initTimeAndBar();
				} else {
					preMediaplayer();
				}

			}
			
			@Override
			public void surfaceChanged(SurfaceHolder holder, int format, int width,
					int height) {
			}
		});
	}

	protected void preMediaplayer() {
		// The control bar stays hidden until a surface tap toggles it, and that toggle is allowed
		// only once isPrepare is true.
		includeBotton.setVisibility(View.INVISIBLE);
		includeBotton.setClickable(false);
		if (FlyApplication.mediaPlayer == null) {
			FlyApplication.mediaPlayer = new MediaPlayer();
		}
		try {
			// reset() returns the player to the Idle state, which setDataSource requires whatever
			// it was doing before, such as playing a previous episode.
			FlyApplication.mediaPlayer.reset();
			FlyApplication.mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
			FlyApplication.mediaPlayer.setDisplay(surface.getHolder());
			FlyApplication.mediaPlayer.setDataSource(url);
			FlyApplication.mediaPlayer.setLooping(true);
			// This does not block. Playback starts only in onPrepared, and a failed prepare
			// reaches onError instead.
			FlyApplication.mediaPlayer.prepareAsync();
			FlyApplication.mediaPlayer.setOnInfoListener(new OnInfoListener() {
				
				@Override
				public boolean onInfo(MediaPlayer mp, int what, int extra) {
					switch (what) {
					case MediaPlayer.MEDIA_INFO_BUFFERING_START:
						loading.setVisibility(View.VISIBLE);
						break;
					case MediaPlayer.MEDIA_INFO_BUFFERING_END:
						loading.setVisibility(View.INVISIBLE);
						break;
					}
					// Returning true marks the buffering event as handled.
					return true;
				}
			});
			FlyApplication.mediaPlayer.setOnErrorListener(new OnErrorListener() {
				
				@Override
				public boolean onError(MediaPlayer mp, int what, int extra) {
					// Leaving STATE_PLAY makes onStopTrackingTouch ignore seek drags.
					mCurrentState = STATE_ERROR;
					Log.e("mediaplay", "error");
					return false;
				}
			});
			FlyApplication.mediaPlayer.setOnPreparedListener(new OnPreparedListener() {
				
				@Override
				public void onPrepared(MediaPlayer mp) {
					// Drops the last episode's cached length, so this one shows its own.
					mDuration = -1;
					initTimeAndBar();
					isPrepare=true;
					FlyApplication.mediaPlayer.start();
				}
			});
		} catch (Exception e) {
			// On failure, such as a bad url, onPrepared never fires, so the bar range and total
			// time are not set for this url.
			Log.e("media", "" + e);
		}

	}
	protected long lastTimeonProgressChanged;
	protected static long CLICK_INTERVAL = 800;// 控制间隔因子
	protected final int PROGRESS_CHANGED = 0;
	protected final int PAUSE = 1;
	protected final int PLAY = 2;
	protected final int SURFACEISVISIABLE = 3;
	protected final int SEEKING = 4;
	/**
	 * Runs on the thread that created the activity. It handles only PROGRESS_CHANGED and
	 * SURFACEISVISIABLE.
	 */
	protected Handler mHandler = new Handler() {
		public void handleMessage(android.os.Message msg) {
			switch (msg.what) {
			case PROGRESS_CHANGED:
				calculationTime();
				// This reschedules itself every 100 ms until PROGRESS_CHANGED is removed. Any other
				// pending send is dropped first, so only one repeating chain runs.
				removeMessages(PROGRESS_CHANGED);
				sendEmptyMessageDelayed(PROGRESS_CHANGED, 100);
				break;
			case SURFACEISVISIABLE:
				// Hiding clears both bars, but showing brings back only the bottom bar.
				if (isVisiable) {
					isVisiable = false;
					includeBotton.setVisibility(View.INVISIBLE);
					includeTop.setVisibility(View.INVISIBLE);
				} else {
					isVisiable = true;
					includeBotton.setVisibility(View.VISIBLE);
				}
				break;
			}
		}
	};
	protected final int STATE_ERROR = 0;
	protected final int STATE_IDLE = 1;
	protected final int STATE_PLAY = 2;
	protected int mCurrentState;
	/**
	 * Starts false, so the first tap on the surface shows the bar.
	 */
	protected boolean isVisiable = false;
	protected boolean isBigBack=false;
	protected boolean isPlay=false;
	protected  boolean isPrepare=false;
	@Override
	public void onClick(View v) {

		switch (v.getId()) {
		case R.id.surface:
			// Taps are ignored until some video has been prepared. The 300 ms delay puts the
			// toggle after the click has finished.
			if (isPrepare) {
				// A fresh Message is needed because a Message still in the queue cannot be sent
				// again.
				message = new Message();
				message.what = SURFACEISVISIABLE;
				mHandler.sendMessageDelayed(message, 300);
			}
			
			break;
		case R.id.play:
			if (FlyApplication.mediaPlayer != null) {
				if (FlyApplication.mediaPlayer.isPlaying()) {
					FlyApplication.mediaPlayer.pause();
					// The pause drawable marks the paused state and the start drawable marks
					// playing, which matches onActivityResult.
					play.setBackgroundResource(R.drawable.img_video_pause);
				} else {
					FlyApplication.mediaPlayer.start();
					play.setBackgroundResource(R.drawable.img_video_start);
				}
			}
			break;
		case R.id.open:
			if (FlyApplication.mediaPlayer != null) {
				// The refresh loop stops while the other screen drives the shared player, and
				// initTimeAndBar restarts it on return.
				mHandler.removeMessages(PROGRESS_CHANGED);
				Intent intent = new Intent();
				// The play state is read before the pause below, so VideoHActivity learns whether
				// to resume.
				if(FlyApplication.mediaPlayer.isPlaying()){
					intent.putExtra("mediaplay", "play");	
				}else{
					intent.putExtra("mediaplay", "pause");	
				}
				FlyApplication.mediaPlayer.pause();
				intent.putExtra(videoName, videoName);				
				intent.setClass(BaseVideoPlayActivity.this,
										VideoHActivity.class);
				startActivityForResult(intent, 0);
			}
			break;

		}
	}

	@Override
	protected void onActivityResult(final int requestCode,
			final int resultCode, final Intent data) {
		// Only RESULT_OK with data changes state. Any other result leaves isBigBack false, so the
		// next surfaceCreated prepares url again.
		switch (resultCode) {
		case Activity.RESULT_OK:
			if ( data != null) {
				String current = data.getStringExtra("mediaplay");
				String playState = data.getStringExtra("play");
				// Any value other than "true", including a missing extra, restores the paused
				// state.
				if ("true".equals(playState)) {
					isPlay=true;
					play.setBackgroundResource(R.drawable.img_video_start);
				} else {
					isPlay=false;
					play.setBackgroundResource(R.drawable.img_video_pause);
				}
				currentPosition2 = Integer.parseInt(current);
				Log.e("media", "1当前时间" + currentPosition);
				//初始化时间
				isBigBack=true;
			}
			break;

		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	public int getDuration() {

		// This only checks that a player object exists, not that it is prepared. The first
		// positive duration is cached in mDuration until the next episode is prepared, and -1 is
		// returned when there is no player.
		if (isInPlaybackState()) {
			if (mDuration > 0) {
				return mDuration;
			}
			mDuration = FlyApplication.mediaPlayer.getDuration();
			return mDuration;
		}
		mDuration = -1;
		return mDuration;
	}
	protected boolean isInPlaybackState() {
		return (FlyApplication.mediaPlayer != null);
	}
	/**
	 * A flags value of 0 changes the volume without showing the system volume panel. currentVolume
	 * changes only when mAudioManager is set.
	 */
	protected void updateVolume(int index) {
		if (mAudioManager != null) {
			mAudioManager.setStreamVolume(AudioManager.STREAM_MUSIC, index, 0);
			currentVolume = index;
		}
	}
	/**
	 * Needs the layout set first, because every control is looked up by id from the activity or
	 * from the two included bars.
	 */
	protected void findVideoId(boolean isBeginPlayer,boolean isBig,int currentPossiton) {
		this.isBeginPlayer = isBeginPlayer;
		this.isBig = isBig;
		surface = (SurfaceView) findViewById(R.id.surface);
		includeBotton = findViewById(R.id.include_botton);
		includeTop = findViewById(R.id.include_top);
		includeTop.setVisibility(View.INVISIBLE);
		back = (ImageButton) includeTop.findViewById(R.id.back);
		play = (ImageButton) includeBotton.findViewById(R.id.play);
		seek = (SeekBar) includeBotton.findViewById(R.id.seekBar1);
		timeVideo = (TextView) includeBotton.findViewById(R.id.time);
		open = (ImageButton) includeBotton.findViewById(R.id.open);
		big = (RelativeLayout) includeBotton.findViewById(R.id.big);
		loading = (RelativeLayout) findViewById(R.id.loading);
		playRe = (RelativeLayout) includeBotton.findViewById(R.id.playRe);
		big.setOnClickListener(this);
		play.setOnClickListener(this);
		open.setOnClickListener(this);
		surface.setOnClickListener(this);
		back = (ImageButton) includeTop.findViewById(R.id.back);
		big.setOnClickListener(this);
		seek.setOnSeekBarChangeListener(new OnSeekBarChangeListener() {
			// The last progress set by the user's drag, in the same milliseconds as the bar range.
			private int mProgress;
			@Override
			public void onStopTrackingTouch(SeekBar seekBar) {
					// Seeking is allowed only after initTimeAndBar has set STATE_PLAY and no error
					// has occurred since. The refresh restarts at once so the label shows the new
					// spot.
					if (mCurrentState == STATE_PLAY) {
						Log.e("mediaplayer","视频拖动到的位置："+mProgress);
						FlyApplication.mediaPlayer.seekTo(mProgress);
						mHandler.sendEmptyMessageDelayed(PROGRESS_CHANGED, 0);
					}
			}

			@Override
			public void onStartTrackingTouch(SeekBar seekBar) {
				// Stops the refresh so calculationTime does not move the thumb under the user's
				// finger.
				mHandler.removeMessages(PROGRESS_CHANGED);
			}
			
			@Override
			public void onProgressChanged(SeekBar seekBar, int progress,
					boolean fromUser) {
				long time=System.currentTimeMillis();
				if (fromUser) {   //只记录用户拖动产生的进度
					mProgress=progress;
				}
				// The refresh restart below runs at most once per CLICK_INTERVAL (800 ms); mProgress
				// above always holds the user's latest position.
				if (time - lastTimeonProgressChanged >= CLICK_INTERVAL) {
					lastTimeonProgressChanged=time;
					   //说明在两次拖动之间的间隔 已经长于 CLICK_INTERVAL 毫秒，可以进行下一次拖动。
					// This restarts the progress refresh one second later, since
					// onStartTrackingTouch removed it.
					mHandler.sendEmptyMessageDelayed(PROGRESS_CHANGED, 1000);
				}
			}
		});
	}

	/**
	 * Called by each PROGRESS_CHANGED message. It moves the bar and writes "current/total" to
	 * timeVideo.
	 */
	protected void calculationTime() {
		if(FlyApplication.mediaPlayer==null){
			FlyApplication.mediaPlayer=new MediaPlayer();
		}
		currentPosition = FlyApplication.mediaPlayer.getCurrentPosition();
		getDuration();
		// Set before the division, because the bar range from initTimeAndBar is also in
		// milliseconds.
		seek.setProgress(currentPosition);
		// For example, 3725000 ms gives 3725 s, then 62 minutes, so hour 1, second 5 and minute 62
		// % 60 = 2, shown as 01:02:05.
		currentPosition = currentPosition / 1000;// 将毫秒换算成秒
		int currentMinute = currentPosition / 60;
		int currentHour = currentMinute / 60;
		int currentSecond = currentPosition % 60;
		currentMinute = currentMinute % 60;
		// The current hour chooses the format, so a position under one hour is shown as mm:ss on
		// both sides.
		if (currentHour > 0) {
			timeVideo.setText(String.format("%02d:%02d:%02d",
					currentHour, currentMinute, currentSecond)
					+ "/"
					+ String.format("%02d:%02d:%02d",
							allHour, allMinute, allSecond));
		}else {
			timeVideo.setText(String.format("%02d:%02d",
					currentMinute, currentSecond)
					+ "/"
					+ String.format("%02d:%02d",
							allMinute, allSecond));
		}
	}
	/**
	 * Reached from onPrepared and from surfaceCreated after a return, so it runs once per prepare
	 * or return.
	 */
	protected void initTimeAndBar(){
		int duration=getDuration();
		Log.e("onCompletion", "总时长："+duration);
		seek.setMax(duration);
		// The same split is used for the total, for example 65000 ms gives 01:05. Because
		// mDuration is cached, the bar max and the total stay fixed until the next episode.
		duration=duration/1000;//将毫秒换算成秒
		allMinute = duration / 60;
		allHour = allMinute / 60;
		allSecond = duration % 60;
		allMinute = allMinute % 60;
		if (allHour > 0) {
			timeVideo.setText(String.format("%02d:%02d:%02d", 0, 0, 0)
					+ "/"
					+ String.format("%02d:%02d:%02d",
							allHour, allMinute, allSecond));
		}else {
			timeVideo.setText(String.format("%02d:%02d", 0, 0)
					+ "/"
					+ String.format("%02d:%02d", allMinute, allSecond));
		}
		// Enables seeking in onStopTrackingTouch. The message below starts the 100 ms refresh
		// loop.
		mCurrentState = STATE_PLAY;
		loading.setVisibility(View.INVISIBLE);
		mHandler.sendEmptyMessage(PROGRESS_CHANGED);
	}
	/**
	 * Reuses the shared player, because preMediaplayer resets it before loading the new url.
	 */
	public void selectVideo(String urlPath) {
		url = urlPath;
		preMediaplayer();
	}
	protected Message message;
	protected boolean requirePlay=false;
	/**
	 * After this runs, the next preMediaplayer creates a new MediaPlayer because the shared field
	 * is null.
	 */
	protected void clearInfor() {
		if (FlyApplication.mediaPlayer != null) {
			// release() runs off the UI thread. The shared reference is cleared first, so the next
			// screen makes a new player.
			final MediaPlayer released = FlyApplication.mediaPlayer;
			FlyApplication.mediaPlayer = null;
			new Thread(new Runnable() {
				
				@Override
				public void run() {
					released.release();
				}
			}).start();
			// Without this, a pending refresh would call calculationTime, which makes a new player
			// when the field is null.
			mHandler.removeMessages(PROGRESS_CHANGED);
		}
	}

}
