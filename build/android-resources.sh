#!/usr/bin/env bash
# Build step run by pom.xml (generate-sources): puts the unpacked AARs' classes on the class path,
# runs Debian's aapt over the app's and the AARs' resources (R.java for every package and the
# resources apk) and writes Robolectric's test_config.properties.
# Usage: android-resources.sh <build dir>
set -euo pipefail
B=$1
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
command -v aapt >/dev/null || { echo "aapt missing: apt-get install -y aapt android-framework-res" >&2; exit 1; }
for kind in main support test; do
  for a in "$B"/aar-files/$kind/*.aar; do
    [ -f "$a" ] || continue
    d="$B/aars/$kind/$(basename "$a" .aar)"
    [ -d "$d" ] || { mkdir -p "$d" && unzip -qo "$a" -d "$d"; }
  done
done
mkdir -p "$B/classes" "$B/test-aar-classes" "$B/generated-sources/r" "$B/test-config/com/android/tools"
for d in "$B"/aars/main/* "$B"/aars/support/*; do
  for j in "$d"/classes.jar "$d"/libs/*.jar; do
    if [ -f "$j" ]; then unzip -qo "$j" -x 'META-INF/*' -d "$B/classes" || [ $? = 11 ]; fi
  done
done
for d in "$B"/aars/test/*; do
  if [ -f "$d/classes.jar" ]; then unzip -qo "$d/classes.jar" -x 'META-INF/*' -d "$B/test-aar-classes" || [ $? = 11 ]; fi
done
res=(-S src/main/res); pkgs=()
for d in "$B"/aars/main/*; do
  [ -d "$d/res" ] || continue
  # aapt 10 reads <id name="x"/> in values only as <item type="id" .../>.
  { grep -rl '<id name=' "$d/res" || true; } | xargs -r sed -i 's/<id name=/<item type="id" name=/g'
  res+=(-S "$d/res")
  pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
done
assets=(); [ -d src/main/assets ] && assets=(-A src/main/assets)
extra=$(IFS=:; echo "${pkgs[*]}")
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml "${res[@]}" "${assets[@]}" \
  -I "$FRAMEWORK" -J "$B/generated-sources/r" --extra-packages "$extra" -F "$B/resources.ap_"
cat > "$B/test-config/com/android/tools/test_config.properties" <<EOT
android_resource_apk=$B/resources.ap_
android_merged_manifest=$(pwd)/src/main/AndroidManifest.xml
android_custom_package=com.seltano.dxxr
EOT
