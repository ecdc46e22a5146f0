/*
 * Numeric measurement for a module point with an argument; toString renders all four fields in
 * brackets.
 */
package tech.jg;

public class ModuleValue {
    public double value;
    public String arg;
    public String module;
    public String modulePoint;
    @Override
    public String toString() {
        return new StringBuilder(64).append("[module:").append(this.module).append(" modulePoint:").append(this.modulePoint).append(" arg:").append(this.arg).append(" value:").append(this.value).append("]").toString();
    }
}
