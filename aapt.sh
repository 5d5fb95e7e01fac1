#!/usr/bin/env bash
# Run by Maven (exec-maven-plugin) after the AARs are copied into target/aar: unpacks them, puts
# their classes on the class path, links the app's resources over every library's with Debian's
# aapt (R for the app and each library package, the resource apk, the merged assets) and tells
# Robolectric where they are through com/android/tools/test_config.properties.
set -euo pipefail
t=$PWD/target
res=(-S src/main/res) packages=()
mkdir -p "$t/r" "$t/assets" "$t/classes" "$t/test-classes/com/android/tools"
for f in "$t"/aar/*.aar; do
  a=${f%.aar}
  unzip -qo "$f" -d "$a"
  [[ -d $a/res ]] && res+=(-S "$a/res")
  [[ -d $a/assets ]] && cp -r "$a/assets/." "$t/assets/"
  [[ -f $a/classes.jar ]] && unzip -qo "$a/classes.jar" -d "$t/classes"
  packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$a/AndroidManifest.xml" | head -n 1)")
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml \
  -I /usr/share/android-framework-res/framework-res.apk "${res[@]}" -A "$t/assets" \
  -J "$t/r" -F "$t/resources.ap_" --extra-packages "$(IFS=:; echo "${packages[*]}")"
cat >"$t/test-classes/com/android/tools/test_config.properties" <<END
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$t/resources.ap_
android_merged_assets=$t/assets
android_custom_package=com.mivilio.pes
END
