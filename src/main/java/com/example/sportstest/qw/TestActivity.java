/*
 * Drives a single sound player from four buttons. Start creates and plays it, pause and resume act
 * on it, and end stops and releases it. bg chooses between two player fields, and nothing in this
 * class changes it from 0, so mediaPlayer is the one used. onDestroy calls stopvoice so the player
 * is released when the screen closes.
 */
package com.example.sportstest.qw;

import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.example.sportstest.R;
import com.example.sportstest.TsBaseActivity;

public class TestActivity extends TsBaseActivity {
    TextView start;
    TextView zt;
    TextView jx;
    TextView end;
    MediaPlayer mediaPlayer;
    MediaPlayer mediaPlayer2;
    int bg=0;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_test);
        start=findViewById(R.id.play_start);
        zt=findViewById(R.id.play_zt);
        jx=findViewById(R.id.play_again);
        end=findViewById(R.id.play_end);
        start.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startvoice();
            }
        });
        zt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pausevoice();
            }
        });
        jx.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                    againvoice();
            }
        });
        end.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                stopvoice();
            }
        });
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        stopvoice();
    }
    /**
     * Both branches load the same sound. Each press stops and releases the previous player, then
     * creates a new one.
     */
    private void startvoice(){
        // Releasing first means repeated start presses leave at most one live player in the field.
        stopvoice();
        if(bg==0){
            mediaPlayer = MediaPlayer.create(this, R.raw.sport_play);
            mediaPlayer.start();
        }else{
            mediaPlayer2 = MediaPlayer.create(this, R.raw.sport_play);
            mediaPlayer2.start();
        }
    }
    /**
     * Stop, pause and resume act on the player that start creates; before start, or after stop,
     * they do nothing.
     */
    private void stopvoice(){
        if(bg==0) {
            if(mediaPlayer!=null){
                mediaPlayer.stop();
                mediaPlayer.release();
                // Clearing the field lets onDestroy skip a second release after an end press.
                mediaPlayer=null;
            }
        }else {
            if(mediaPlayer2!=null){
                mediaPlayer2.stop();
                mediaPlayer2.release();
                mediaPlayer2=null;
            }
        }
    }
    private void pausevoice(){
        if(bg==0) {
            if(mediaPlayer!=null){
                mediaPlayer.pause();
            }
        }else {
            if(mediaPlayer2!=null){
                mediaPlayer2.pause();
            }
        }
    }
    private void againvoice(){
        if(bg==0) {
            if(mediaPlayer!=null){
                mediaPlayer.start();
            }
        }else {
            if(mediaPlayer2!=null){
                mediaPlayer2.start();
            }
        }
    }
    /**
     * Runs a full create, start, pause, stop and release cycle on a local player and leaves the
     * fields untouched.
     */
    private void playvoice(){
        MediaPlayer mediaPlayer = MediaPlayer.create(this, R.raw.sport_play);
        mediaPlayer.start();
        mediaPlayer.pause();
        mediaPlayer.stop();
        mediaPlayer.release();
    }
}
