package app.widget.ui;

/**
 * Host of the configuration fragments; the configure activity implements it.
 */
public interface ConfigHost {
}
