/*
 * Success-or-failure record for a module point, such as the one built by RequestInfo.toModule.
 */
package tech.jg;

public class ModuleRecord {
    public String module;
    public String modulePoint;
    public String arg;
    public boolean isSuccess;
    public String errorCode;
    public String extra;
    @Override
    public String toString() {
        // extra is left out of the text form; the builder starts at 64 characters and grows as
        // needed.
        return new StringBuilder(64).append("[module:").append(this.module).append(" modulePoint:").append(this.modulePoint).append(" arg:").append(this.arg).append(" isSuccess:").append(this.isSuccess).append(" errorCode:").append(this.errorCode).append("]").toString();
    }
}
