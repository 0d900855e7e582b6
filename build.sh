#!/bin/bash
# Packages src/main/res with aapt at the ids of R.java, checks aapt's R against it and compiles R.
set -euo pipefail
cd "$(dirname "$0")"
r=src/main/java/com/obvivia/idealmobile/R.java
ids() { awk -F '[ =;]+' '/ class /{type = $(NF-1)} / int /{print type, $(NF-2), $(NF-1)}' "$1"; }
rm -rf target
mkdir -p target/public/values target/classes
ids $r | awk 'BEGIN{print "<resources>"} $1 == "style"{gsub(/_/, ".", $2)}
  {print "  <public type=\"" $1 "\" name=\"" $2 "\" id=\"" $3 "\" />"} END{print "</resources>"}' > target/public/values/public.xml
aapt package -f -M src/main/AndroidManifest.xml -S target/public -S src/main/res \
  -I /usr/share/android-framework-res/framework-res.apk -F target/res.apk -J target
diff <(ids $r | sort) <(ids target/R.java | sort)
javac -d target/classes $r
