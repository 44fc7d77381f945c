#!/usr/bin/env bash
# Unpacks the AARs that Maven copied into $1/aar, puts their classes on the class path
# ($1/classes; $1/test-libs, which surefire adds, for the test-scoped ones in $1/aar-test) and
# makes R (app and libraries) with aapt into $1/generated-sources/r.
set -e
T=${1:-target}
mkdir -p "$T/classes" "$T/generated-sources/r" "$T/aar-x"
res=(); pkgs=()
for aar in "$T"/aar/*.aar; do
  d="$T/aar-x/$(basename "$aar" .aar)"
  if [ ! -d "$d" ] || [ "$aar" -nt "$d" ]; then
    rm -rf "$d"; mkdir -p "$d"; unzip -qo "$aar" -d "$d"
    for j in "$d"/classes.jar "$d"/libs/*.jar; do [ -f "$j" ] && unzip -qo "$j" -d "$T/classes" -x 'META-INF/*'; done
  fi
  [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ] && res+=(-S "$d/res")
  p=$(grep -o 'package="[^"]*"' "$d/AndroidManifest.xml" | head -1 | cut -d'"' -f2)
  [ -n "$p" ] && pkgs+=("$p")
done
# the test-scoped AARs (Robolectric's androidx.test) go on the test class path only
mkdir -p "$T/test-libs"
for aar in "$T"/aar-test/*.aar; do
  [ -f "$aar" ] && unzip -qo "$aar" classes.jar -d "$T/aar-test/$(basename "$aar" .aar)" \
    && unzip -qo "$T/aar-test/$(basename "$aar" .aar)/classes.jar" -d "$T/test-libs" -x 'META-INF/*'
done
extra=$(IFS=:; echo "${pkgs[*]}")
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" \
  -A src/main/assets \
  -I /usr/share/android-framework-res/framework-res.apk -J "$T/generated-sources/r" \
  --extra-packages "$extra" -F "$T/resources.ap_"
