package galtenor.feature.license.presentation.generated.resources

/**
 * Written by hand in the form the Compose Multiplatform resources plugin generates from
 * src/main/composeResources/galtenor.feature.license.presentation.generated.resources/values/strings.xml
 * (packageOfResClass), with only the string accessors the code reads (String0.commonMain.kt); the plugin's
 * strings.commonMain.cvr of this package lies under src/main/assets.
 */
internal object Res {
  public object string
}
