/*
 * Shows a read-only preview of a Topic passed as the serializable extra "topic": its body text,
 * its image from a local file, and its audio with a duration label. onCreate reads the extra,
 * finds the views and then binds them, so readTopicExtra must run before bindTopic. Tapping the
 * photo plays the audio, and the back icon finishes the activity.
 */
package com.zaldarel.lita.module.posting;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.download.ImageDownloader.Scheme;
import com.zaldarel.lita.R;
import com.zaldarel.lita.datatype.bean.Topic;
import com.zaldarel.lita.media.audio.AudioPlayView;
import com.zaldarel.lita.media.audio.PlayViewStateAdapter;
import com.zaldarel.lita.module.core.SkinSettingManager;
import com.zaldarel.lita.util.DateUtils;
import com.zaldarel.lita.util.ScreenUtils;

/**
 * 发文预览
 */
public class PostingPreviewActivity extends Activity implements View.OnClickListener{
    private TextView bodyView;
    private ImageView imageView;
    private TextView durationView;
    private AudioPlayView audioView;
    private Topic topic;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The theme is set before setContentView so that the layout inflates with the chosen skin.
        setTheme(SkinSettingManager.getInstance().getDefaultSkinResId());
        setContentView(R.layout.lt_post_preview_layout);
        readTopicExtra();
        TextView title = (TextView) findViewById(R.id.tv_title_bar);
        title.setText(getResources().getString(R.string.lt_preview));
        ImageView backView = (ImageView) findViewById(R.id.iv_back);
        backView.setOnClickListener(this);

        bodyView = (TextView) findViewById(R.id.preview_body);
        imageView = (ImageView) findViewById(R.id.preview_photo);
        audioView = (AudioPlayView) findViewById(R.id.preview_audio);
        audioView.setLayoutParams(audioView.getParams());
        durationView = (TextView) findViewById(R.id.preview_duration);

        imageView.setOnClickListener(this);

        bindTopic();
    }

    /**
     * With no topic, the views keep their layout state. An empty body hides the text view. The
     * image and audio are set only when their paths are non-empty, while the duration label is
     * always set from media_length through DateUtils.formatSeconds.
     */
    private void bindTopic() {
        if(topic != null) {
            if (!TextUtils.isEmpty(topic.body))
                bodyView.setText(topic.body);
            else
                bodyView.setVisibility(View.GONE);
            if (!TextUtils.isEmpty(topic.image))
                ImageLoader.getInstance().displayImage(Scheme.FILE.wrap(topic.image), imageView);
            if (!TextUtils.isEmpty(topic.media_url)) {
                audioView.setPlayPath(topic.media_url);
            }
            durationView.setText(DateUtils.formatSeconds(topic.media_length));

            // Makes the image view square and sets the duration view as the audio view's
            // current-time display.
            ScreenUtils.setSquareSize(imageView);
            audioView.setCurrentTimeView(durationView);
            audioView.setOnMediaPlayerStateListener(new PlayViewStateAdapter(audioView));
        }
    }

    private void readTopicExtra() {
        Intent intent = getIntent();
        if (intent != null) {
            topic = (Topic) intent.getSerializableExtra("topic");
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            // The photo doubles as the play control for the audio.
            case R.id.preview_photo:
                audioView.play();
                break;
            default:
                break;
        }
    }
}
