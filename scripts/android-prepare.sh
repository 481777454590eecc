#!/usr/bin/env bash
# Unpacks the AARs Maven copied into target/aars, makes R.java and the resources apk with aapt,
# and writes BuildConfig. Called by the pom in generate-sources: android-prepare.sh TARGET SERVER_URL
set -euo pipefail
target=$1
server_url=$2
base=$(cd "$(dirname "$0")/.." && pwd)
framework=/usr/share/android-framework-res/framework-res.apk

unpack() { # unpack AAR into $target/aar/NAME, its classes into $2
  local aar=$1 classes=$2 dir
  dir=$target/aar/$(basename "$aar" .aar)
  if [ ! -d "$dir" ]; then
    mkdir -p "$dir"
    unzip -qo "$aar" -d "$dir"
    mkdir -p "$classes"
    for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
      [ -f "$jar" ] && unzip -qo "$jar" -d "$classes"
    done
  fi
  echo "$dir"
}

res_args=()
packages=()
for aar in "$target"/aars/main/*.aar; do
  dir=$(unpack "$aar" "$target/aar-classes")
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
    res_args+=(-S "$dir/res")
    packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)")
  fi
done
for aar in "$target"/aars/test/*.aar; do
  [ -f "$target/aars/main/$(basename "$aar")" ] || unpack "$aar" "$target/aar-test-classes" > /dev/null
done

# Debian's aapt (Android 10) knows no res/navigation: graphs are linked as xml resources, and
# R.navigation is written from their ids (NavInflater reads a graph by id whatever its type).
stage=$target/res-main
rm -rf "$stage" && cp -r "$base/src/main/res" "$stage"
graphs=()
if [ -d "$stage/navigation" ]; then
  mkdir -p "$stage/xml"
  for f in "$stage"/navigation/*.xml; do graphs+=("$(basename "$f" .xml)"); mv "$f" "$stage/xml/"; done
  rmdir "$stage/navigation"
  grep -rl '@navigation/' "$stage" | xargs -r sed -i 's#@navigation/#@xml/#g'
fi

mkdir -p "$target/generated-sources/r"
extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay --no-version-vectors -J "$target/generated-sources/r" \
  -M "$base/src/main/AndroidManifest.xml" -S "$stage" "${res_args[@]}" \
  -I "$framework" --extra-packages "$extra" -F "$target/resources.ap_"

r_java=$target/generated-sources/r/ru/melsaro/mobilemercury/R.java
navigation="    public static final class navigation {"
for g in "${graphs[@]}"; do
  navigation+=$'\n'"$(sed -n '/class xml {/,/}/p' "$r_java" | grep -m1 -E "int $g=")"
done
navigation+=$'\n    }'
awk -v block="$navigation" '/^public final class R \{/ { print; print block; next } { print }' "$r_java" > "$r_java.tmp"
mv "$r_java.tmp" "$r_java"

cat > "$target/generated-sources/r/ru/melsaro/mobilemercury/BuildConfig.java" <<JAVA
package ru.melsaro.mobilemercury;

public final class BuildConfig {
  public static final String FLAVOR = "umka";
  public static final String SERVER_URL = "$server_url";
}
JAVA
