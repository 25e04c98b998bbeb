// Stand-in for the vr:Pay me SDK (internal.BaseResultBuilder): the same as common.BaseResultBuilder.
package internal;

public abstract class BaseResultBuilder extends common.BaseResultBuilder {

    protected BaseResultBuilder(CodedEnum status) {
        super(status);
    }

    protected BaseResultBuilder(CodedEnum status, String callback) {
        super(status, callback);
    }
}
