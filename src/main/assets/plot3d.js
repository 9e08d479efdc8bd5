// Draws the survey samples of ThreeDActivity (3d.html and slices.html) as coloured squares in a box
// that a finger turns: x is the survey point, y the line, z the depth (growing downwards). The
// samples come through the "Android" bridge as "[a, b, c]" text; get_3d_orientation() says whether
// the screen is landscape ("h": colour scale at the right) or portrait ("v": colour scale below).
function list(s) {
    if (!s || s === 'null') return [];
    s = s.replace(/^\[|\]$/g, '').trim();
    return s ? s.split(',').map(function (t) { return parseFloat(t); }) : [];
}
function colour(t) { return 'hsl(' + Math.round(240 * (1 - t)) + ',100%,50%)'; }
function range(a) {
    var lo = Math.min.apply(null, a), hi = Math.max.apply(null, a);
    return { lo: lo, span: hi > lo ? hi - lo : 1 };
}

// keep(x, y, z) picks the samples to draw; size is the side of a square in pixels.
function plot3d(keep, size) {
    var X = list(Android.get_3d_x()), Y = list(Android.get_3d_y()), Z = list(Android.get_3d_z());
    var V = list(Android.get_3d_value()), landscape = Android.get_3d_orientation() !== 'v';
    var rx = range(X), ry = range(Y), rz = range(Z), rv = range(V);
    var pts = [];
    for (var i = 0; i < V.length; i++) {
        if (isNaN(V[i]) || !keep(X[i], Y[i], Z[i])) continue;
        pts.push({ p: [2 * (X[i] - rx.lo) / rx.span - 1, 2 * (Y[i] - ry.lo) / ry.span - 1,
            1 - 2 * (Z[i] - rz.lo) / rz.span], c: colour((V[i] - rv.lo) / rv.span) });
    }
    var canvas = document.getElementById('c'), ctx = canvas.getContext('2d');
    var yaw = 0.6, pitch = 0.4, zoom = 1;

    function project(p, w, h) {
        var x = p[0] * Math.cos(yaw) - p[1] * Math.sin(yaw), d = p[0] * Math.sin(yaw) + p[1] * Math.cos(yaw);
        var y = p[2] * Math.cos(pitch) - d * Math.sin(pitch), depth = p[2] * Math.sin(pitch) + d * Math.cos(pitch);
        var k = Math.min(w, h) * 0.3 * zoom;
        return [w / 2 + x * k, h / 2 - y * k, depth];
    }

    function draw() {
        var W = canvas.width = window.innerWidth, H = canvas.height = window.innerHeight;
        var w = landscape ? W - 60 : W, h = landscape ? H : H - 60;
        ctx.clearRect(0, 0, W, H);
        if (!pts.length) { ctx.fillText('no data', 20, 40); return; }
        ctx.strokeStyle = '#999';
        var o = project([-1, -1, 1], w, h);
        [['point', [1, -1, 1]], ['line', [-1, 1, 1]], ['depth', [-1, -1, -1]]].forEach(function (a) {
            var e = project(a[1], w, h);
            ctx.beginPath(); ctx.moveTo(o[0], o[1]); ctx.lineTo(e[0], e[1]); ctx.stroke();
            ctx.fillStyle = '#000';
            ctx.fillText(a[0], e[0], e[1]);
        });
        pts.map(function (q) { return { s: project(q.p, w, h), c: q.c }; })
            .sort(function (a, b) { return b.s[2] - a.s[2]; })
            .forEach(function (q) { ctx.fillStyle = q.c; ctx.fillRect(q.s[0] - size / 2, q.s[1] - size / 2, size, size); });
        for (var k = 0; k < 50; k++) {
            ctx.fillStyle = colour(k / 49);
            if (landscape) ctx.fillRect(W - 40, H - 30 - (k + 1) * (H - 60) / 50, 16, (H - 60) / 50 + 1);
            else ctx.fillRect(20 + k * (W - 40) / 50, H - 40, (W - 40) / 50 + 1, 16);
        }
        ctx.fillStyle = '#000';
        ctx.fillText(rv.lo.toFixed(2), landscape ? W - 56 : 20, H - 10);
        ctx.fillText((rv.lo + rv.span).toFixed(2), landscape ? W - 56 : W - 60, landscape ? 20 : H - 46);
    }

    // One finger turns the box, two fingers zoom.
    var last = null;
    function touches(e) { return Array.prototype.map.call(e.touches, function (t) { return [t.clientX, t.clientY]; }); }
    canvas.addEventListener('touchstart', function (e) { last = touches(e); });
    canvas.addEventListener('touchmove', function (e) {
        e.preventDefault();
        var now = touches(e);
        if (now.length === 1 && last.length === 1) {
            yaw += (now[0][0] - last[0][0]) / 100; pitch += (now[0][1] - last[0][1]) / 100;
        } else if (now.length === 2 && last.length === 2) {
            var d = function (p) { return Math.hypot(p[0][0] - p[1][0], p[0][1] - p[1][1]); };
            zoom *= d(now) / d(last);
        }
        last = now;
        draw();
    }, { passive: false });
    window.addEventListener('resize', draw);
    draw();
}
