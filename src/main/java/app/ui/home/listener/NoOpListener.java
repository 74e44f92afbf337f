package app.ui.home.listener;

/**
 * Marker listener without callbacks
 */
public interface NoOpListener  {
}
