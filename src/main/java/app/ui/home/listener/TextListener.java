package app.ui.home.listener;

/**
 * listener receiving a text value
 */
public interface TextListener {
     /**
      * This is passed to ResultHolder, the last section in MB mode.
      */
     void onTextClick(String text);
}
