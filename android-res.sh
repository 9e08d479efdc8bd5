#!/usr/bin/env bash
# Example (tried here with Robolectric 4.18.1, SDK 35): compiles the Android resources with Debian's aapt.
# - unpacks every AAR that maven-dependency-plugin copied to target/aars (runtime scope) and target/test-aars
# - puts the AARs' classes into target/classes (test-only AARs into target/test-classes)
# - makes R.java for the app and for every AAR package (--extra-packages), into target/generated-sources/r
# - writes target/resources.ap_ and the test_config.properties that tells Robolectric where it is
# Needs: apt-get install aapt android-framework-res
set -euo pipefail
cd "$(dirname "$0")"
app_package=com.lantevik.app.measurecontrol  # the manifest's package
out=target; gen=$out/generated-sources/r
rm -rf "$gen" "$out/aar"; mkdir -p "$gen" "$out/classes" "$out/test-classes/com/android/tools"
for f in "$out"/aars/*.aar; do n=$(basename "$f" .aar); mkdir -p "$out/aar/$n"; unzip -qo "$f" -d "$out/aar/$n"; done
# Debian's aapt is the old aapt: it wants <item type="id"> for <id>, and @+id/ where a layout names an id first
sed -i -E 's#<id name="([^"]*)"\s*/>#<item type="id" name="\1"/>#g' "$out"/aar/*/res/values*/*.xml 2>/dev/null || true
sed -i -E 's#="@id/#="@+id/#g' "$out"/aar/*/res/layout*/*.xml 2>/dev/null || true
res=(-S src/main/res); pkgs=(com.dravovo.camerasdk)  # the camera library id tables (com/dravovo/camerasdk/*Ids.java) read its R
for d in "$out"/aar/*/; do
  [ -f "$d/classes.jar" ] && (cd "$out/classes" && unzip -qo "../../$d/classes.jar" -x 'META-INF/*')
  for j in "$d"/libs/*.jar; do [ -f "$j" ] && (cd "$out/classes" && unzip -qo "../../$j" -x 'META-INF/*'); done
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then res+=(-S "$d/res"); fi
  p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
  [ -n "$p" ] && pkgs+=("$p")
done
for f in "$out"/test-aars/*.aar; do
  [ -e "$out/aars/$(basename "$f")" ] && continue
  unzip -p "$f" classes.jar > "$out/t.jar"; (cd "$out/test-classes" && unzip -qo ../t.jar -x 'META-INF/*'); rm "$out/t.jar"
done
extra=$(IFS=:; echo "${pkgs[*]}")
# the app's assets and the AARs' (e.g. threetenabp's time-zone data), merged as a build would
rm -rf "$out/assets"; mkdir -p "$out/assets"
for d in "$out"/aar/*/assets src/main/assets; do [ -d "$d" ] && cp -r "$d"/. "$out/assets"/; done
assets=(-A "$out/assets")
aapt package -f -m --auto-add-overlay -J "$gen" -M src/main/AndroidManifest.xml "${res[@]}" "${assets[@]}" \
  --extra-packages "$extra" -I /usr/share/android-framework-res/framework-res.apk -F "$out/resources.ap_"
cat > "$out/test-classes/com/android/tools/test_config.properties" <<P
android_resource_apk=$PWD/$out/resources.ap_
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_custom_package=$app_package
P
