#!/usr/bin/env bash
# Maven's generate-sources step: unpacks the AAR libraries into target/classes and links the
# resources with Debian's aapt into target/resources.ap_ (read by Robolectric), writing the
# libraries' R classes to target/generated-sources/r. The app's own R classes are the shipped ones.
set -euo pipefail
cd "$(dirname "$0")"
T=target
rm -rf "$T/aar" "$T/generated-sources/r"
mkdir -p "$T/aar" "$T/classes" "$T/generated-sources/r"
res=() pkgs=()
for a in "$T"/aars/*.aar; do
    d="$T/aar/$(basename "$a" .aar)"
    unzip -qo "$a" -d "$d"
    for j in "$d"/classes.jar "$d"/libs/*.jar; do
        if [ -f "$j" ]; then unzip -qo "$j" -d "$T/classes"; fi
    done
    if [ -d "$d/res" ]; then
        # aapt 1 does not know aapt2's short form of an id
        { grep -rl '<id name=' "$d/res" || true; } | xargs -r sed -i 's/<id name="\([^"]*\)"\s*\/>/<item type="id" name="\1"\/>/g'
        res+=(-S "$d/res")
    fi
    p=$(grep -o 'package="[^"]*"' "$d/AndroidManifest.xml" | head -1 | cut -d'"' -f2)
    if [ -s "$d/R.txt" ] && [ "$p" != androidx.lifecycle.viewmodel.savedstate ]; then
        pkgs+=("$p")
    fi
done
rm -rf "$T/classes/META-INF"
extra=$(IFS=:; echo "${pkgs[*]:1}")
aapt package -f -m --auto-add-overlay --no-version-vectors \
    -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" -A src/main/assets \
    -I /usr/share/android-framework-res/framework-res.apk \
    -F "$T/resources.ap_" -J "$T/generated-sources/r" \
    --custom-package "${pkgs[0]}" --extra-packages "$extra"
