#!/usr/bin/env bash
# Unpacks the AARs that Maven resolved (arg 1: main scopes, arg 2: test scope), puts their classes
# on the class path and links the app's resources with theirs through Debian's aapt into
# target/app.ap_ and the R classes in target/generated-sources/r.
set -euo pipefail
res=(); pkgs=()
unpack() { # aar, classes folder
  local d=target/aar/$(basename "$1" .aar)
  rm -rf "$d"; unzip -qo "$1" -d "$d"
  for j in "$d"/classes.jar "$d"/libs/*.jar; do [ -f "$j" ] && unzip -qo "$j" -d "$2"; done
  [ "$2" = target/classes ] || return 0 # test-scope AARs add classes only
  [ -d "$d/res" ] && res+=(-S "$d/res")
  pkgs+=($(grep -o 'package="[^"]*"' "$d/AndroidManifest.xml" | head -1 | cut -d'"' -f2))
}
mkdir -p target/aar target/classes target/test-classes target/generated-sources/r
for a in $1; do unpack "$a" target/classes; done
for a in $2; do unpack "$a" target/test-classes; done
extra=$(printf '%s\n' "${pkgs[@]}" | sort -u | paste -sd:)
aapt package -f -m --auto-add-overlay -I /usr/share/android-framework-res/framework-res.apk \
  -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" --extra-packages "$extra" \
  -J target/generated-sources/r -F target/app.ap_
