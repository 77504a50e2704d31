/*
 * Turns ten on-screen bars into a playable instrument: a touch-down on a bar runs its gambangN
 * method, which pulses the bar with an animation and plays one preloaded sample from a shared
 * SoundPool. onCreate binds the ten image views first, then builds the pool and queues the
 * samples, and only then attaches the touch listeners, because each listener reaches a view field
 * and each play reaches the pool. One loaded flag, raised from the pool's load callback, gates
 * every bar, so taps before it are ignored. onDestroy releases the pool when the screen ends.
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

public class Gambang extends AppCompatActivity {

    /**
     * Starts false; the pool's load-complete callback sets it once per finished sample and nothing
     * clears it, so each gambangN does nothing until the first callback has run.
     */
    boolean loaded;
    /**
     * Built in Sound() and released in onDestroy(); the IDs in the soundN fields only have meaning
     * inside this pool.
     */
    SoundPool soundPool;
    AudioManager audioManager;
    /**
     * Playback and the hardware volume keys both use the music stream.
     */
    static final int streamType = AudioManager.STREAM_MUSIC;
    /**
     * Caps simultaneous voices: since every play uses priority 1, a sixth overlapping hit makes
     * the pool stop one of the five running streams to free a voice.
     */
    static final int MAX_STREAMS = 5;
    /**
     * Sample IDs returned by soundPool.load in Sound(); gambangN plays soundN for N from 1 to 10.
     */
    int sound1, sound2, sound3, sound4, sound5, sound6,
            sound7, sound8, sound9, sound10, sound11, sound12, sound13, sound14;
    /**
     * Left/right gain between 0 and 1. It is fixed at 1 when the screen is created; the music
     * stream's level, which the volume keys set, scales every play.
     */
    float volume;
    /**
     * Bar views bound by deklarasi(); onCreate wires gambang_N to gambangN().
     */
    ImageView gambang_1, gambang_2, gambang_3, gambang_4, gambang_5, gambang_6,
            gambang_7, gambang_8, gambang_9, gambang_10;

    /**
     * The listeners below handle raw touches without calling performClick, which is the lint check
     * this annotation silences.
     */
    @SuppressLint("ClickableViewAccessibility")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gambang);

        // Order matters: the views must be bound before the listeners below dereference them, and
        // the pool must exist before any tap can reach soundPool.play.
        deklarasi();
        Sound();

        // Returning false leaves the event unconsumed. Only the down event plays the bar, so a tap
        // sounds once however many move and up events follow.
        gambang_1.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    gambang1();
                }
                return false;
            }
        });
        gambang_2.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    gambang2();
                }
                return false;
            }
        });
        gambang_3.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    gambang3();
                }
                return false;
            }
        });
        gambang_4.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    gambang4();
                }
                return false;
            }
        });
        gambang_5.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    gambang5();
                }
                return false;
            }
        });
        gambang_6.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    gambang6();
                }
                return false;
            }
        });
        gambang_7.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    gambang7();
                }
                return false;
            }
        });
        gambang_8.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    gambang8();
                }
                return false;
            }
        });
        gambang_9.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    gambang9();
                }
                return false;
            }
        });
        gambang_10.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    gambang10();
                }
                return false;
            }
        });

    }

    /**
     * Does nothing for bar 1 until a load has completed. The animation is inflated again on each
     * tap, and starting it replaces any run still going on the view, so quick repeated taps
     * restart the pulse instead of queuing.
     */
    public void gambang1() {
        if (loaded) {
            Animation myAnim = AnimationUtils.loadAnimation(this, R.anim.button);
            gambang_1.startAnimation(myAnim);
            // Arguments: both channels at volume (1f), priority 1, loop 0 so it plays once, rate
            // 1f so the sample keeps its recorded pitch; with the music stream at half level the
            // hit comes out at half loudness.
            soundPool.play(sound1, volume, volume, 1, 0, 1f);
        }
    }

    /**
     * Same steps as gambang1 for bar 2 and sound2; gambang3 through gambang10 repeat them for
     * their own bar and sample.
     */
    public void gambang2() {
        if (loaded) {
            Animation myAnim = AnimationUtils.loadAnimation(this, R.anim.button);
            gambang_2.startAnimation(myAnim);
            soundPool.play(sound2, volume, volume, 1, 0, 1f);
        }
    }

    public void gambang3() {
        if (loaded) {
            Animation myAnim = AnimationUtils.loadAnimation(this, R.anim.button);
            gambang_3.startAnimation(myAnim);
            soundPool.play(sound3, volume, volume, 1, 0, 1f);
        }
    }

    public void gambang4() {
        if (loaded) {
            Animation myAnim = AnimationUtils.loadAnimation(this, R.anim.button);
            gambang_4.startAnimation(myAnim);
            soundPool.play(sound4, volume, volume, 1, 0, 1f);
        }
    }

    public void gambang5() {
        if (loaded) {
            Animation myAnim = AnimationUtils.loadAnimation(this, R.anim.button);
            gambang_5.startAnimation(myAnim);
            soundPool.play(sound5, volume, volume, 1, 0, 1f);
        }
    }

    public void gambang6() {
        if (loaded) {
            Animation myAnim = AnimationUtils.loadAnimation(this, R.anim.button);
            gambang_6.startAnimation(myAnim);
            soundPool.play(sound6, volume, volume, 1, 0, 1f);
        }
    }

    public void gambang7() {
        if (loaded) {
            Animation myAnim = AnimationUtils.loadAnimation(this, R.anim.button);
            gambang_7.startAnimation(myAnim);
            soundPool.play(sound7, volume, volume, 1, 0, 1f);
        }
    }

    public void gambang8() {
        if (loaded) {
            Animation myAnim = AnimationUtils.loadAnimation(this, R.anim.button);
            gambang_8.startAnimation(myAnim);
            soundPool.play(sound8, volume, volume, 1, 0, 1f);
        }
    }

    public void gambang9() {
        if (loaded) {
            Animation myAnim = AnimationUtils.loadAnimation(this, R.anim.button);
            gambang_9.startAnimation(myAnim);
            soundPool.play(sound9, volume, volume, 1, 0, 1f);
        }
    }

    public void gambang10() {
        if (loaded) {
            Animation myAnim = AnimationUtils.loadAnimation(this, R.anim.button);
            gambang_10.startAnimation(myAnim);
            soundPool.play(sound10, volume, volume, 1, 0, 1f);
        }
    }

    /**
     * Sets the playback gain, builds a pool for the running API level and queues the
     * samples for asynchronous loading.
     */
    public void Sound() {
        audioManager = (AudioManager) this.getSystemService(AUDIO_SERVICE);
        // Full gain: the pool's stream already applies the music level, so a level taken here
        // would scale twice, and a muted start would keep every bar silent.
        volume = 1f;
        this.setVolumeControlStream(AudioManager.STREAM_MUSIC);
        // Lollipop and later configure the pool through AudioAttributes; older releases use the
        // constructor that takes the stream type directly.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Game usage with sonification content marks these as short interactive sounds for the
            // audio system.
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
        // Registered before any load starts, so no completion can arrive unheard; each finished
        // load calls back with its sample ID and status, and the handler sets the flag whatever
        // they are.
        soundPool.setOnLoadCompleteListener(new SoundPool.OnLoadCompleteListener() {
            @Override
            public void onLoadComplete(SoundPool soundPool, int sampleId, int status) {
                loaded = true;
            }
        });
        // load returns the ID at once while decoding goes on in the background; loading the same
        // resource again yields a second, distinct ID, as de1 does here for sound1 and sound5.
        sound1 = soundPool.load(this, R.raw.de1, 1);
        sound2 = soundPool.load(this, R.raw.de2, 1);
        sound3 = soundPool.load(this, R.raw.ae, 1);
        sound4 = soundPool.load(this, R.raw.ae1, 1);
        sound5 = soundPool.load(this, R.raw.de1, 1);
        sound6 = soundPool.load(this, R.raw.ge1, 1);
        sound7 = soundPool.load(this, R.raw.ce2, 1);
        sound8 = soundPool.load(this, R.raw.ee2, 1);
        sound9 = soundPool.load(this, R.raw.gam, 1);
        sound10 = soundPool.load(this, R.raw.ee1, 1);
        sound11 = soundPool.load(this, R.raw.ge1, 1);

    }

    /**
     * Frees the pool's native players and samples, which are not collected with the screen.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Once released, the pool and every soundN ID in it are unusable, so no play call may
        // follow this.
        soundPool.release();
    }

    /**
     * Binds the ten bar views from the layout; it must run after setContentView, because
     * findViewById searches that layout and would return null before it.
     */
    public void deklarasi() {
        gambang_1 = findViewById(R.id.gambang_satu);
        gambang_2 = findViewById(R.id.gambang_dua);
        gambang_3 = findViewById(R.id.gambang_tiga);
        gambang_4 = findViewById(R.id.gambang_empat);
        gambang_5 = findViewById(R.id.gambang_lima);
        gambang_6 = findViewById(R.id.gambang_enam);
        gambang_7 = findViewById(R.id.gambang_tujuh);
        gambang_8 = findViewById(R.id.gambang_delapan);
        gambang_9 = findViewById(R.id.gambang_sembilan);
        gambang_10 = findViewById(R.id.gambang_sepuluh);
    }
}
