#!/bin/bash
# Links src/main/res with every AAR's res (copied by maven-dependency-plugin into target/aar-files),
# writes R.java for the app and for each AAR's package plus the resource apk, unpacks each AAR's
# classes.jar into target/classes and tells Robolectric where the manifest and the apk are.
set -euo pipefail
cd "$(dirname "$0")/.."
T=target
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
mkdir -p $T/generated-sources/r $T/classes $T/test-classes/com/android/tools
res=() pkgs=()
for f in $T/aar-files/*.aar; do
  a=$T/aars/$(basename "$f" .aar)
  [ -d "$a" ] || (mkdir -p "$a" && cd "$a" && jar xf "$OLDPWD/$f")
done
for a in $T/aars/*/; do
  [ -d "$a/res" ] && res+=(-S "$a/res")
  p=$(grep -o 'package="[^"]*"' "$a/AndroidManifest.xml" | head -1 | cut -d'"' -f2)
  [ -n "$p" ] && pkgs+=("$p")
  [ -f "$a/classes.jar" ] && (cd $T/classes && jar xf "$OLDPWD/$a/classes.jar")
done
extra=$(IFS=:; echo "${pkgs[*]}")
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" \
  -I $FRAMEWORK -J $T/generated-sources/r --extra-packages "$extra" -F $T/resources.ap_
cat > $T/test-classes/com/android/tools/test_config.properties <<PROPS
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$PWD/$T/resources.ap_
android_custom_package=com.syvenor.pay
PROPS
