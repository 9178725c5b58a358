# Build step run by Maven: unpacks the AARs that Maven copied to target/aar onto the class path,
# links the resources with Debian's aapt into R classes and a resource apk, and tells Robolectric where they are.
set -e
cd target
res=()
for aar in aar/*.aar; do
  dir=${aar%.aar}
  unzip -qo "$aar" -d "$dir"
  for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do [ -f "$jar" ] && unzip -qo "$jar" -d classes; done
  [ -d "$dir/res" ] && res+=(-S "$dir/res")
done
mkdir -p generated-sources/r test-classes/com/android/tools
aapt package -f -m --auto-add-overlay --extra-packages androidx.appcompat:androidx.core:androidx.coordinatorlayout \
  -M ../src/main/AndroidManifest.xml -S ../src/main/res "${res[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk -J generated-sources/r -F resources.ap_
javac -nowarn -d classes $(find generated-sources/r -name R.java)
printf 'android_merged_manifest=%s\nandroid_resource_apk=%s\nandroid_custom_package=com.brirotra.batteryup\n' \
  "$PWD/../src/main/AndroidManifest.xml" "$PWD/resources.ap_" > test-classes/com/android/tools/test_config.properties
