#!/usr/bin/env bash
# Unpacks the AAR libraries that Maven resolved (target/aar/*.txt), puts their classes where javac and
# surefire see them, and runs Debian's aapt once over the app's res/ and the AARs' res/ to write R.java
# for the app and each library package, and the resource apk that Robolectric loads.
# Usage: bin/aar.sh <basedir> <build dir> <app package>
set -euo pipefail
base=$1; target=$2; pkg=$3
x=$target/aar/x
rm -rf "$x"; mkdir -p "$x" "$target/classes" "$target/test-classes" "$target/generated-sources/r"
res=(-S "$base/src/main/res")
pkgs=()
unpack() { # jar dest
  unzip -qo "$1" -x "META-INF/*" -d "$2" 2>/dev/null || [ $? -eq 11 ]
}
n=0
for kind in main test; do
  list=$target/aar/$kind.txt
  [ -s "$list" ] || continue
  dest=$target/classes; [ $kind = test ] && dest=$target/test-classes
  IFS=: read -ra aars < "$list" || true
  for aar in "${aars[@]}"; do
    [ -n "$aar" ] || continue
    n=$((n+1)); d=$x/$n-$(basename "$aar" .aar)
    unzip -qo "$aar" -d "$d"
    [ -f "$d/classes.jar" ] && unpack "$d/classes.jar" "$dest"
    for j in "$d"/libs/*.jar; do [ -f "$j" ] && unpack "$j" "$dest"; done
    if [ $kind = main ]; then
      if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then res+=(-S "$d/res"); fi
      p=$(grep -o 'package="[^"]*"' "$d/AndroidManifest.xml" | head -1 | cut -d'"' -f2)
      [ -n "$p" ] && [[ " ${pkgs[*]:-} " != *" $p "* ]] && pkgs+=("$p")
    fi
  done
done
extra=$(IFS=:; echo "${pkgs[*]:-}")
aapt package -f -m --auto-add-overlay \
  -M "$base/src/main/AndroidManifest.xml" -I /usr/share/android-framework-res/framework-res.apk \
  "${res[@]}" -A "$base/src/main/assets" -J "$target/generated-sources/r" ${extra:+--extra-packages "$extra"} \
  -F "$target/resources.ap_"
conf=$target/test-classes/com/android/tools
mkdir -p "$conf"
cat > "$conf/test_config.properties" <<PROPS
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_resource_apk=$target/resources.ap_
android_merged_assets=$base/src/main/assets
android_custom_package=$pkg
PROPS
