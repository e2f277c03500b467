#!/usr/bin/env bash
# Builds the resource table and R classes with Debian's aapt2, then puts each AAR's classes.jar
# into target/classes. Called by pom.xml in generate-sources with the build directory.
set -euo pipefail
cd "$(dirname "$0")"
out=$1
mkdir -p "$out/res" "$out/generated-sources/r" "$out/classes"
links=()
for file in "$out"/aars/*.aar; do
  name=$(basename "$file" .aar)
  aar="$out/aars/$name"
  [ -d "$aar" ] || unzip -qo "$file" -d "$aar"
  [ -f "$aar/classes.jar" ] && unzip -qo "$aar/classes.jar" -d "$out/classes"
  if [ -d "$aar/res" ] && [ -n "$(ls -A "$aar/res")" ]; then
    aapt2 compile --dir "$aar/res" -o "$out/res/$name.zip"
    links+=(-R "$out/res/$name.zip")
  fi
done
aapt2 compile --dir stubs/res -o "$out/res/stubs.zip"
aapt2 compile --dir src/main/res -o "$out/res/app.zip"
aapt2 link -I /usr/share/android-framework-res/framework-res.apk --manifest src/main/AndroidManifest.xml \
  --auto-add-overlay "${links[@]}" -R "$out/res/stubs.zip" -R "$out/res/app.zip" \
  --java "$out/generated-sources/r" -o "$out/resources.ap_" \
  --extra-packages androidx.activity:androidx.appcompat:androidx.appcompat.resources:androidx.constraintlayout.widget:androidx.coordinatorlayout:androidx.core:androidx.customview:androidx.drawerlayout:androidx.dynamicanimation:androidx.fragment:androidx.legacy.coreutils:androidx.lifecycle.runtime:androidx.lifecycle.viewmodel:androidx.lifecycle.viewmodel.savedstate:androidx.loader:androidx.recyclerview:androidx.savedstate:androidx.transition:androidx.vectordrawable:androidx.vectordrawable.animated:androidx.viewpager:androidx.viewpager2:com.bumptech.glide:com.google.android.material:com.orhanobut.dialogplus:com.luck.picture.lib
