package app.model.placeholder;

/*
    Placeholder item for an empty section
 */
public class EmptyItem {
}
