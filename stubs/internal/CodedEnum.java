// Stand-in for the vr:Pay me SDK (internal.CodedEnum): the same as common.CodedEnum.
package internal;

public interface CodedEnum extends common.CodedEnum {
}
