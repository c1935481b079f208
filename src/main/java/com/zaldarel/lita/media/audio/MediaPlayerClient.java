/*
 * Gives the app one shared client for the audio player service. bindService2 starts an
 * asynchronous bind, and once it connects the binder is stored in service and each call is
 * forwarded to it. Until then, commands do nothing and queries return false, -1 or an empty
 * string.
 */
package com.zaldarel.lita.media.audio;

import android.content.Context;
import android.content.Intent;
import com.zaldarel.lita.util.Logger;

/**
 * 初始化并与 MediaPlayerServer 通讯
 * Service关系：MediaPlayerServer ⇨ MediaPlayerBinder ⇨ MediaPlayerClient ⇨ Application
 */
public class MediaPlayerClient
{
	/**
	 * Null until PlayerServiceConnection stores the binder; isUnbound tests this.
	 */
	MediaPlayerBinder service;
	
	private PlayerServiceConnection connection = new PlayerServiceConnection(this);
	private static MediaPlayerClient instance;

	Context context;

	private MediaPlayerClient(Context context)
	{
        this.context = context;
	}

    /**
     * 获取单例
     * @param context 上下文
     * @return 单例
     */
	public static MediaPlayerClient getInstance(Context context)
	{
		// This is not synchronized, and only the first caller's context is kept.
		if (instance == null)
		{
			instance = new MediaPlayerClient(context);
		}
		return instance;
	}

    /**
     * 格式化时间
     * @param time 时间数
     * @return 字符串
     */
	public static String formatTime(long time)
	{
		// Splits milliseconds into minutes and seconds, each padded to two digits, so 125000 gives
		// "02:05". Minutes do not roll into hours, so 3600000 gives "60:00", and zero or negative
		// gives "00:00".
		StringBuffer buf = new StringBuffer();
		try
		{
			if (time > 0)
			{
				int min = (int) (time / 1000 / 60);
				String minStr = min < 10 ? "0" + min : min + "";

				int sec = (int) (time / 1000 % 60);
				String secStr = sec < 10 ? "0" + sec : sec + "";

				buf.append(minStr).append(":").append(secStr);
			} 
			else
				buf.append("00:00");
		} 
		catch (Exception e)
		{
		}
		
		return buf.toString();
	}
	
	public void bindService2()
	{
		Intent service = new Intent("com.zaldarel.lita.media.audio.MediaPlayerServer");
		service.setClassName(this.context, "com.zaldarel.lita.media.audio.MediaPlayerServer");
		// BIND_AUTO_CREATE creates the service if needed. The binder arrives later in
		// PlayerServiceConnection, so calls made right after this still see the client unbound.
		context.getApplicationContext().bindService(service, connection, Context.BIND_AUTO_CREATE);
		Logger.logVerbose("mservice", "绑定服务");
	}

	public void setCallback(PlayerListener listener)
	{
		if (!isUnbound())
			service.setListener(listener);
	}
	
	/**
	 * 播放音频
	 */
	public void play(String url)
	{
		if (!isUnbound())
			service.play(url);
	}

	/**
	 * 播放音频
	 */
	public void load(String _url)
	{
		// Forwards to the binder's play, exactly like play.
		if (!isUnbound())
			service.play(_url);
	}

	public boolean isUnbound()
	{
		return service == null;
	}

	/**
	 * 播放音频
	 */
	public void enqueue(String _url)
	{
		if (!isUnbound())
			service.enqueue(_url);
	}

	/**
	 * 是否播放
	 */
	public boolean isPlaying()
	{
		return isUnbound() ? false : service.isPlaying();
	}

	public void setTitle(String tile)
	{
		if (!isUnbound())
			service.setTitle(tile);
	}

	public boolean isLooping()
	{
		return isUnbound() ? false : service.isLooping();
	}

	/**
	 * 对资源文件准备
	 */
	public boolean isPrepared()
	{
		return isUnbound() ? false : service.isPrepared();
	}

	/**
	 * 开始播放
	 */
	public void start()
	{
		if (!isUnbound())
			service.start();
	}

	/**
	 * 暂停播放
	 */
	public void pause()
	{
		if (!isUnbound())
			service.pause();
	}

	public void release()
	{
        if(!isUnbound()){
            // Stops only a prepared player, but tells the listener about the stop either way.
            if(service != null && service.isPrepared())
                service.stop();
            if(service.getListener() != null)
                service.getListener().onStop();
        }
	}

	/**
	 * 停止播放
	 */
	public void stop()
	{
        if(!isUnbound())
		    service.stop();
	}

	public void resume()
	{
		if (!isUnbound())
			service.resume();
	}

	public int getDuration()
	{
		return isUnbound() ? -1 : service.getDuration();
	}

	public int getCurrentPosition()
	{
		return isUnbound() ? -1 : service.getCurrentPosition();
	}

	/**
	 * 获取当前播放地址
	 */
	public String getPath()
	{
		return isUnbound() ? "" : service.getPath();
	}

	/**
	 * 获取当前铃声名
	 */
	public String getTitle()
	{
		return isUnbound() ? "" : service.getTitle();
	}

	/**
	 * 获取记录的播放位置
	 */
	public int getPosition()
	{
		// Reads the position saved on the binder, such as the one stored when a call rings, not
		// the live position.
		return isUnbound() ? -1 : service.getSavedPosition();
	}
}
