/*
 * Drives video playback on a SurfaceView through the app-wide MediaPlayer held in FlyApplication,
 * keeping a seek bar and time label in step and driving a volume bar. findVideoId must run after
 * setContentView to find views and attach listeners. initSurfaceView waits for the surface;
 * surfaceCreated then calls preMediaplayer, which attaches the display, starts or pauses, and
 * calls initTimeAndBar to start the handler's progress loop. leaveInfor hands position and play
 * state back to the caller and finishes.
 */
package com.pridenix.searchingforfood.activity.vidoeplayer;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.pridenix.searchingforfood.R;
import com.pridenix.searchingforfood.activity.FlyApplication;

public class BaseVideoPlayHActivity extends Activity implements View.OnClickListener{

	protected ImageButton open, play,back;
	protected SeekBar seek;
	protected SurfaceView surface;
	protected TextView timeVideo,title_text;
	protected static long CLICK_INTERVAL=0L;
	/** 进度条改变的id */
	protected final int PROGRESS_CHANGED=0;
	/** 暂停播放的id */
	protected final int PAUSE=1;
	/** 开始播放的id*/
	protected final int PLAY=2;
	/** 判断mediaplayer是否播放*/
	protected boolean isPlay;
	/** 获取总时长*/
	protected int mDuration;
	protected boolean isBeginPlayer;
	protected boolean isBig;
	/**
	 * Total duration split by initTimeAndBar and reused by the handler for the right half of the
	 * time label.
	 */
	protected int allHour,allMinute,allSecond;
	protected Intent intent;
	/** surfaceview是否可见、以及进度条的状态*/
	protected final int SURFACEISVISIABLE=3,SEEKING=4,STATE_ERROR=0,STATE_IDLE=1,STATE_PLAY=2;
	/**音量*/
	protected AudioManager mAudioManager = null;
	protected int currentVolume = 0;
	protected boolean isVisiable=true;
	protected int mCurrentState;
	/**
	 * Set by VideoHActivity.onRestart so the next surfaceCreated clears isBig and restarts
	 * playback.
	 */
	protected boolean isBigBack=false;
	protected long lastTimeonProgressChanged ;
	protected View includeTop, includeBotton;
	protected RelativeLayout big;
	protected String url="http://video.example/media/sample.mp4";
	protected Message message;
	RelativeLayout loading;
	protected boolean requirePlay = false;
	/**
	 * Position of the shared player: milliseconds when read from it, seconds once the handler's
	 * progress case has divided it.
	 */
	protected int currentPosition = 0;
	protected RelativeLayout  playRe;
	/**
	 * Created on the thread that builds the activity, so its cases update views there; it runs the
	 * progress loop and the delayed overlay toggle.
	 */
	protected Handler mHandler=new Handler(){
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case PROGRESS_CHANGED:
				currentPosition=FlyApplication.mediaPlayer.getCurrentPosition();
				getDuration();
				seek.setProgress(currentPosition);
				// currentPosition is kept in seconds from here on
				currentPosition/=1000;
				// Example: 3725000 ms gives 3725 s, minute 62, hour 1, second 5, then minute 2,
				// shown as 01:02:05.
				int minute=currentPosition/60;
				int hour=minute/60;
				int second=currentPosition%60;
				minute%=60;
				// Both halves use hh:mm:ss only once the current position reaches an hour; below
				// that both use mm:ss.
				if (hour>0) {
					timeVideo.setText(String.format("%02d:%02d:%02d", hour,minute,second)+"/"+String.format("%02d:%02d:%02d", allHour,allMinute,allSecond));
				} else {
					timeVideo.setText(String.format("%02d:%02d", minute,second)+"/"+String.format("%02d:%02d", allMinute,allSecond));
				}
				// Reschedules itself every 100 ms; the loop stops only when PROGRESS_CHANGED
				// messages are removed. Any other pending send is dropped first, so one loop runs.
				removeMessages(PROGRESS_CHANGED);
				sendEmptyMessageDelayed(PROGRESS_CHANGED, 100);
				break;
			case SURFACEISVISIABLE:
				if (isVisiable) {
					isVisiable=false;
					includeBotton.setVisibility(View.INVISIBLE);
					includeTop.setVisibility(View.INVISIBLE);
				} else {
					isVisiable=true;
					includeBotton.setVisibility(View.VISIBLE);
					includeTop.setVisibility(View.VISIBLE);
				}
				break;

			default:
				break;
			}
		};
	};


	protected void initSurfaceView() {
		surface.getHolder().setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
		//添加回调
		surface.getHolder().addCallback(new SurfaceHolder.Callback() {
			public void surfaceDestroyed(SurfaceHolder holder) {
			}
			// Runs each time a new surface is created; setDisplay in preMediaplayer needs this
			// holder to exist.
			public void surfaceCreated(SurfaceHolder holder) {
				Log.e("media", "surfaceView创建完成！");
				// After a restart, playback resumes here before preMediaplayer rebinds the
				// display; isPlay then decides whether it keeps playing.
				if (isBigBack) {
					isBig=false;
					FlyApplication.mediaPlayer.start();
				}
				preMediaplayer();
			}
			public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
			}
		});
	}

	/**
	 * Creates the shared player only when none exists, then applies isPlay. Any exception is only
	 * logged, and initTimeAndBar is then skipped.
	 */
	protected void preMediaplayer() {
			if (FlyApplication.mediaPlayer==null) {
				FlyApplication.mediaPlayer=new MediaPlayer();
			}
			try {
				FlyApplication.mediaPlayer.setDisplay(surface.getHolder());
				if(isPlay) {
					FlyApplication.mediaPlayer.start();
				} else {
					FlyApplication.mediaPlayer.pause();
				}
				initTimeAndBar();
			} catch (Exception e) {
				Log.e("media", ""+ e);
			}
	}

	public void onClick(View v) {
			switch (v.getId()) {
			case R.id.surface:
				message=new Message();
				message.what=SURFACEISVISIABLE;
				// The toggle runs 300 ms later through the handler; two taps inside that window
				// queue two toggles that cancel out.
				mHandler.sendMessageDelayed(message,300);
				break;
			case R.id.play:
				// The icon follows the new state, matching the choice made in findVideoId.
				if (FlyApplication.mediaPlayer.isPlaying()) {
					FlyApplication.mediaPlayer.pause();
					play.setBackgroundResource(R.drawable.img_video_pause);
				} else {
					FlyApplication.mediaPlayer.start();
					play.setBackgroundResource(R.drawable.img_video_start);
				}
				break;
			case R.id.open:
				leaveInfor();
				break;
			default:
				break;
			}
		}

	/**
	 * Caches the first positive duration; a zero or negative value is read again on every call.
	 * With no player it resets the cache and returns -1.
	 */
	public int getDuration() {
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
	 * Flags 0 means no system volume UI is shown; currentVolume mirrors the value written.
	 */
	protected void updateVolume(int index){
		if(mAudioManager != null){
			mAudioManager.setStreamVolume(AudioManager.STREAM_MUSIC, index, 0);
			currentVolume = index;
		}
	}

	/**
	 * Sends the position in ms as the string extra mediaplay and true or false as the extra play.
	 * The shared player is paused, not released, so the caller can continue from it.
	 */
	protected void leaveInfor() {
		intent=new Intent();
		intent.putExtra("mediaplay",FlyApplication.mediaPlayer.getCurrentPosition()+"");
		if (FlyApplication.mediaPlayer.isPlaying()) {
			isPlay=true;
		} else {
			isPlay=false;
		}
		FlyApplication.mediaPlayer.pause();
		intent.putExtra("play",isPlay+"");
		mHandler.removeMessages(PROGRESS_CHANGED);
		setResult(Activity.RESULT_OK, intent);
		finish();
	}

	/**
	 * Seek bar max is the duration in ms, matching the ms progress the handler sets. Example:
	 * 3725000 ms shows 01:02:05; a duration of -1 gives s = 0 and a total of 00:00.
	 */
	protected void initTimeAndBar() {
		int all=getDuration();

		Log.e("onCompletion", "总时长："+all);
		seek.setMax(all);
		int s=all/1000;
		allMinute=s/60;
		allHour=allMinute/60;
		allSecond=s%60;
		allMinute%=60;
		if (allHour>0) {
			timeVideo.setText(String.format("%02d:%02d:%02d", 0,0,0)+"/"+String.format("%02d:%02d:%02d", allHour,allMinute,allSecond));
		} else {
			timeVideo.setText(String.format("%02d:%02d", 0,0)+"/"+String.format("%02d:%02d", allMinute,allSecond));
		}
		// Until this is set, releasing the seek bar does not seek.
		mCurrentState=STATE_PLAY;
		// Starts the progress loop; calling this again still leaves one loop.
		loading.setVisibility(View.INVISIBLE);
		mHandler.sendEmptyMessage(PROGRESS_CHANGED);
	}

	/**
	 * When not starting fresh, the position comes from the shared player, or 0 if there is none.
	 */
	protected void findVideoId(boolean isBeginPlayer, boolean isBig) {
		this.isBeginPlayer=isBeginPlayer;
		this.isBig=isBig;
		if (!isBeginPlayer) {
			if (FlyApplication.mediaPlayer!=null) {
				currentPosition=FlyApplication.mediaPlayer.getCurrentPosition();
			} else {
				currentPosition=0;
			}
		}
		
		includeBotton =findViewById(R.id.include_botton);
		SeekBar seekBar2=(SeekBar) includeBotton.findViewById(R.id.seekBar2);
		surface=(SurfaceView) findViewById(R.id.surface);
		includeTop=findViewById(R.id.include_top);
		seek=(SeekBar) includeBotton.findViewById(R.id.seekBar1);
		play=(ImageButton) includeBotton.findViewById(R.id.play);
		timeVideo=(TextView) includeBotton.findViewById(R.id.time);
		open=(ImageButton) includeBotton.findViewById(R.id.open);
		title_text=(TextView) findViewById(R.id.title_text);
		big=(RelativeLayout) includeBotton.findViewById(R.id.big);
		loading=(RelativeLayout) findViewById(R.id.loading);
		playRe=(RelativeLayout) includeBotton.findViewById(R.id.playRe);

		big.setOnClickListener(this);
		play.setOnClickListener(this);
		open.setOnClickListener(this);
		surface.setOnClickListener(this);
		big.setOnClickListener(this);
		back=(ImageButton) includeTop.findViewById(R.id.back);
		big.setOnClickListener(this);
		
		// Only the extra mediaplay equal to play starts in the playing state.
		if ("play".equals(getIntent().getStringExtra("mediaplay"))) {
			isPlay=true;
			play.setBackgroundResource(R.drawable.img_video_start);
		} else {
			isPlay=false;
			play.setBackgroundResource(R.drawable.img_video_pause);
		}
		// Dragging stops the progress loop so the thumb is not overwritten; release seeks to the
		// last user-set value in ms, 0 before any drag, and restarts the loop.
		seek.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
			private int mProgress;

			public void onStopTrackingTouch(SeekBar seekBar) {
				if (mCurrentState==STATE_PLAY) {
					Log.e("mediaplayer", "视频拖动到的位置："+mProgress);
					FlyApplication.mediaPlayer.seekTo(mProgress);
					mHandler.sendEmptyMessageDelayed(PROGRESS_CHANGED, 0);
				}
			}
			public void onStartTrackingTouch(SeekBar seekBar) {
				mHandler.removeMessages(PROGRESS_CHANGED);
			}
			public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
				long now=System.currentTimeMillis();
				if(now-lastTimeonProgressChanged>=CLICK_INTERVAL) {
					if (fromUser) {
						mProgress=progress;
					}
					// The handler's own setProgress also lands here; each change queues a tick 1 s
					// out, so during a drag the loop can resume after a second.
					mHandler.sendEmptyMessageDelayed(PROGRESS_CHANGED, 1000);
					lastTimeonProgressChanged=now;
				}
			}
		});

		// The volume bar starts at the current music volume on a fixed 0 to 15 scale.
		mAudioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
		currentVolume = mAudioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
		seekBar2.setMax(15);
		seekBar2.setProgress(currentVolume);
		updateVolume(currentVolume);
		seekBar2.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
			public void onStopTrackingTouch(SeekBar seekBar) {
			}
			public void onStartTrackingTouch(SeekBar seekBar) {
			}
			public void onProgressChanged(SeekBar seekbar, int progress, boolean fromUser) {
				updateVolume(progress);
			}
		});
	}

	/**
	 * Acts only when both the shared player and the handler exist.
	 */
	protected void clearInfor() {
		if (FlyApplication.mediaPlayer!=null&&mHandler!=null) {
			FlyApplication.mediaPlayer.release();
			mHandler.removeMessages(PROGRESS_CHANGED);
		}
	}
}
