/*
 * Empty serializable base type that the statistic record types below extend.
 */
package tech.jg;

import java.io.Serializable;

public abstract class BaseStat implements Serializable {
}
