// Stand-in for the vr:Pay me SDK (internal.BuilderConfig): the same configuration as common.BuilderConfig.
package internal;

public class BuilderConfig extends common.BuilderConfig {
}
