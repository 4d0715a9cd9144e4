#!/usr/bin/env bash
# Unpacks the AARs and the apklib that maven-dependency-plugin copied, puts their classes on the
# class paths, copies PullToRefresh's sources, and has Debian's aapt make R and the resource package.
set -euo pipefail
base=$1; target=$2
libs=$target/android-libs; gen=$target/generated-sources
mkdir -p "$target/classes" "$target/test-classes" "$gen/r" "$gen/pulltorefresh"
res=(); pkgs=com.bx.bx_patents
for f in "$libs"/*.aar "$libs"/*.apklib; do
  d=${f%.*}
  rm -rf "$d"; unzip -qo "$f" -d "$d"
  case $(basename "$d") in androidx.test*) out=$target/test-classes ;; *) out=$target/classes ;; esac
  for j in "$d"/classes.jar "$d"/libs/*.jar; do
    # exit code 11: the jar holds nothing but META-INF (support-v4's is empty)
    [ ! -f "$j" ] || unzip -qo "$j" -d "$out" -x 'META-INF/*' || [ $? -eq 11 ]
  done
  if [ -d "$d/res" ]; then res+=(-S "$d/res"); fi
  if [ -f "$d/AndroidManifest.xml" ]; then
    p=$(grep -o 'package="[^"]*"' "$d/AndroidManifest.xml" | head -1 | cut -d'"' -f2)
    [ -n "$p" ] && pkgs=$pkgs:$p
  fi
done
ptr=$(ls -d "$libs"/*pulltorefresh*library/src)
(cd "$ptr" && find . -name '*.java' ! -name 'PullToRefreshWebView*' ! -path '*/extras/*' \
  -exec cp --parents {} "$gen/pulltorefresh" \;)
aapt package -f -m --auto-add-overlay -M "$base/src/main/AndroidManifest.xml" -S "$base/src/main/res" \
  "${res[@]}" -I /usr/share/android-framework-res/framework-res.apk --extra-packages "$pkgs" \
  -J "$gen/r" -F "$target/bx_patents.ap_"
