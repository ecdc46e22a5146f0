package tech.valmedex;

import java.io.Serializable;

/** What a house ad promotes (an app, a product), shown on its end cover. */
public class AdSubject implements Serializable {
    /**
     * Plain Serializable fields, so the subject can travel inside AdRequest2's intent extra.
     */
    public String name;
    public String description;
}
