// Stand-in for the vr:Pay me SDK (common.BaseResultBuilder): the status and callback (or id) every
// result builder starts from.
package common;

public abstract class BaseResultBuilder {

    protected final CodedEnum status;
    protected final String callback;

    protected BaseResultBuilder(CodedEnum status) {
        this(status, null);
    }

    protected BaseResultBuilder(CodedEnum status, String callback) {
        this.status = status;
        this.callback = callback;
    }

    public CodedEnum getStatus() {
        return status;
    }

    public void validate() throws IllegalStateException {
        if (status == null) {
            throw new IllegalStateException("A result needs a status!");
        }
    }
}
