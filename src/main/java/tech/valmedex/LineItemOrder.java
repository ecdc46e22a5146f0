package tech.valmedex;

/**
 * How an ad unit orders its line items: a waterfall sorted by eCPM or by answer time, or a
 * weighted shuffle.
 */
public class LineItemOrder {
    public enum Order {
        /**
         * getName gives the display text, not the constant's name().
         */
        WATERFALL("Waterfall"), SHUFFLE("Shuffle");

        private final String name;

        Order(String name) {
            this.name = name;
        }

        public String getName() {
            return name;
        }
    }

    public enum SortType {
        TIME, ECPM
    }
}
