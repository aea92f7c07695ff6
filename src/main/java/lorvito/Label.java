/*
 * Pairs a title with a list of values. LabelBuilder gathers both, and build wraps the builder's
 * list read-only before passing it to the new Label; if nothing is set, the title is the empty
 * string and the list is empty.
 */
package lorvito;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Represents a simple label or tag with string title and list of values.
 */
public final class Label {
    public final String title;
    public final List values;

    public Label(String title, List values) {
        this.title = title;
        this.values = values;
    }

    public static final Label EMPTY = new LabelBuilder().build();

    public static LabelBuilder builder() {
        return new LabelBuilder();
    }

    public static final class LabelBuilder {
        public String title;
        public List values;

        public LabelBuilder() {
            this.title = "";
            this.values = new ArrayList<>();
        }

        public Label build() {
            // The wrapper is a view of the builder's current list, not a copy, so later changes
            // made through that list still show in the built Label.
            return new Label(this.title, Collections.unmodifiableList(values));
        }

        public LabelBuilder setTitle(String val) {
            this.title = val;
            return this;
        }

        /**
         * Replaces the builder's list rather than adding to it; the list given here is the one
         * build later wraps.
         */
        public LabelBuilder setValues(List val) {
            this.values = val;
            return this;
        }
    }

    public List getValues() {
        return values;
    }

    public String getTitle() {
        return title;
    }

}
