// Stand-in for the vr:Pay me SDK (common.CodedEnum): a result status with its wire code.
package common;

public interface CodedEnum {
    int code();
}
