package tech.valmedex;

import java.io.Serializable;

/** The advertiser's brand shown on a house ad's end cover. */
public class AdBrand implements Serializable {
    /**
     * Plain Serializable fields, so the brand can travel inside AdRequest2's intent extra.
     */
    public String name;
    public String description;
}
