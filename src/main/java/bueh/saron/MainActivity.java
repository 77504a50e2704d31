/*
 * Presents seven bars as a playable instrument: a touch-down on a bar runs the matching saron_N
 * method, which pulses that bar with an animation and plays its sample from a shared SoundPool.
 * onCreate binds the views, calls sound() to build the pool and queue the seven samples, and then
 * installs the listeners. The loaded flag, raised by the pool's load callback, gates every play,
 * and onDestroy releases the pool.
 */
package bueh.saron;

import android.annotation.SuppressLint;
import android.media.AudioAttributes;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

public class MainActivity extends AppCompatActivity {

    /**
     * Starts false; the load-complete callback sets it for each finished sample and nothing clears
     * it, so every saron_N ignores taps until the first callback.
     */
    boolean loaded;
    SoundPool soundPool;
    AudioManager audioManager;
    static final int streamType = AudioManager.STREAM_MUSIC;
    /**
     * At most five voices at once; with equal priority 1 on every play, a sixth overlapping hit
     * makes the pool stop one running stream.
     */
    static final int MAX_STREAMS = 5;
    /**
     * IDs from soundPool.load in sound(), loaded from pl1 to pl7 in order; saron_N plays soundN.
     */
    int sound1, sound2, sound3, sound4, sound5, sound6, sound7;
    /**
     * Gain from 0 to 1, set to 1 once in sound(). Volume changes take effect through the stream,
     * not through this value.
     */
    float volume;
    /**
     * Bound in onCreate; each saronN view triggers saron_N.
     */
    ImageView saron1, saron2, saron3, saron4, saron5, saron6, saron7;

    /**
     * The touch listeners skip performClick, which is the lint check this annotation silences.
     */
    @SuppressLint("ClickableViewAccessibility")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        // findViewById needs the layout set on the line before; called earlier it would return
        // null and the listener setup below would throw.
        saron1 = findViewById(R.id.saron_satu);
        saron2 = findViewById(R.id.saron_dua);
        saron3 = findViewById(R.id.saron_tiga);
        saron4 = findViewById(R.id.saron_empat);
        saron5 = findViewById(R.id.saron_lima);
        saron6 = findViewById(R.id.saron_enam);
        saron7 = findViewById(R.id.saron_tujuh);

        // Must come before any tap can arrive: every listener ends in soundPool.play on the pool
        // built here.
        sound();

        // Returning false does not consume the event. Only the down event plays the bar, so a tap
        // sounds once.
        saron1.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    saron_1();
                }
                return false;
            }

        });
        saron2.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    saron_2();
                }
                return false;
            }
        });
        saron3.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    saron_3();
                }
                return false;
            }
        });
        saron4.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    saron_4();
                }
                return false;
            }
        });
        saron5.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    saron_5();
                }
                return false;
            }
        });
        saron6.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    saron_6();
                }
                return false;
            }
        });
        saron7.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    saron_7();
                }
                return false;
            }
        });

    }
    /**
     * Sets the gain, creates a pool for the running API level and starts the asynchronous
     * sample loads.
     */
    public void sound() {
        audioManager = (AudioManager)this.getSystemService(AUDIO_SERVICE);
        // Full gain: the pool's stream already applies the music level, so a level taken here
        // would scale twice, and a muted start would keep every bar silent.
        volume = 1f;
        this.setVolumeControlStream(AudioManager.STREAM_MUSIC);
        // Lollipop and later build the pool from AudioAttributes; older releases pass the stream
        // type to the constructor.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            AudioAttributes audioAttributes = new AudioAttributes.Builder()
                    .setUsage(AudioAttributes.USAGE_GAME)
                    .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                    .build();
            SoundPool.Builder builder = new SoundPool.Builder();
            builder.setAudioAttributes(audioAttributes).setMaxStreams(MAX_STREAMS);
            this.soundPool = builder.build();
        } else {
            this.soundPool = new SoundPool(MAX_STREAMS, AudioManager.STREAM_MUSIC, 0);
        }
        // Set before the loads so no completion is missed; every callback sets the flag, whatever
        // its sample ID or status.
        soundPool.setOnLoadCompleteListener(new SoundPool.OnLoadCompleteListener() {
            @Override
            public void onLoadComplete(SoundPool soundPool, int sampleId, int status) {
                loaded = true;
            }
        });
        // Each load returns its ID immediately while the sample decodes in the background, so the
        // IDs are valid to store before the flag turns true.
        sound1 = soundPool.load(this, R.raw.pl1, 1);
        sound2 = soundPool.load(this, R.raw.pl2, 1);
        sound3 = soundPool.load(this, R.raw.pl3, 1);
        sound4 = soundPool.load(this, R.raw.pl4, 1);
        sound5 = soundPool.load(this, R.raw.pl5, 1);
        sound6 = soundPool.load(this, R.raw.pl6, 1);
        sound7 = soundPool.load(this, R.raw.pl7, 1);

    }

    /**
     * Frees the pool's native players and samples, which are not collected with the screen.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // After release the pool and its soundN IDs are unusable, so nothing may play past this
        // point.
        soundPool.release();
    }

    /**
     * Plays only after a load has completed; play(sound1, 1f, 1f, priority 1, loop 0, rate 1f)
     * sounds the sample once at its recorded pitch, scaled only by the music stream level. The
     * fresh animation replaces any pulse still running on saron1.
     */
    public void saron_1() {
        if (loaded) {
            Animation myAnim = AnimationUtils.loadAnimation(this, R.anim.button);
            saron1.startAnimation(myAnim);
            soundPool.play(sound1, volume, volume, 1, 0, 1f);
        }
    }

    /**
     * Same steps as saron_1 for bar 2 and sound2; saron_3 to saron_7 follow the same pattern.
     */
    public void saron_2() {
        if (loaded) {
            Animation myAnim = AnimationUtils.loadAnimation(this, R.anim.button);
            saron2.startAnimation(myAnim);
            soundPool.play(sound2, volume, volume, 1, 0, 1f);
        }
    }

    public void saron_3() {
        if (loaded) {
            Animation myAnim = AnimationUtils.loadAnimation(this, R.anim.button);
            saron3.startAnimation(myAnim);
            soundPool.play(sound3, volume, volume, 1, 0, 1f);
        }
    }

    public void saron_4() {
        if (loaded) {
            Animation myAnim = AnimationUtils.loadAnimation(this, R.anim.button);
            saron4.startAnimation(myAnim);
            soundPool.play(sound4, volume, volume, 1, 0, 1f);
        }
    }

    public void saron_5() {
        if (loaded) {
            Animation myAnim = AnimationUtils.loadAnimation(this, R.anim.button);
            saron5.startAnimation(myAnim);
            soundPool.play(sound5, volume, volume, 1, 0, 1f);
        }
    }

    public void saron_6() {
        if (loaded) {
            Animation myAnim = AnimationUtils.loadAnimation(this, R.anim.button);
            saron6.startAnimation(myAnim);
            soundPool.play(sound6, volume, volume, 1, 0, 1f);
        }
    }

    public void saron_7() {
        if (loaded) {
            Animation myAnim = AnimationUtils.loadAnimation(this, R.anim.button);
            saron7.startAnimation(myAnim);
            soundPool.play(sound7, volume, volume, 1, 0, 1f);
        }
    }
}
