package pl.ixnelix.abclearn;

import android.speech.tts.TextToSpeech;

class TtsInitListener implements TextToSpeech.OnInitListener {

    final ABCLearnActivity activity;

    TtsInitListener(ABCLearnActivity activity) {
        this.activity = activity;
    }

    /**
     * Called once the TextToSpeech engine finishes initializing, with a success or error status.
     */
    @Override
    public void onInit(int status) {
        // Once the engine is ready, the activity hears when the GOOD and BAD utterances complete.
        if (status == TextToSpeech.SUCCESS) {
            activity.input.getTextToSpeech().setOnUtteranceCompletedListener(activity);
        }
    }
}
